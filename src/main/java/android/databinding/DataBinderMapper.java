/*
 * Lets the data-binding library turn an inflated view into its generated binding. getLayoutId
 * reads a layout id from a root view's tag, getDataBinder picks the binding class for that id and
 * binds the view with the given component, and convertBrIdToString names a variable id. An id or
 * tag outside the six known layouts gives null or 0 rather than an error, so the caller decides
 * what an unknown layout means.
 */
package android.databinding;

import android.view.View;

import br.com.solvovia.ifood.databinding.RestaurantDishesListItemBinding;
import br.com.solvovia.ifood.databinding.RestaurantNewSearchActivityBinding;
import br.com.solvovia.ifood.databinding.RestaurantNewSearchViewPagerContentBinding;
import br.com.solvovia.ifood.databinding.RestaurantRestaurantsListItemBinding;
import br.com.solvovia.ifood.databinding.RestaurantResultsListEmptyItemBinding;
import br.com.solvovia.ifood.databinding.RestaurantResultsListHeaderClosedBinding;

import com.alakarte.movel.R;

/**
 * Maps the app's six bound layouts to their binding classes for DataBindingUtil; the app's
 * data-binding build generates this class.
 */
class DataBinderMapper {

    /**
     * The app's minimum SDK.
     */
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Compares the id against each known layout in turn and binds the single root view with the
     * matching generated class, passing the component through unchanged.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.restaurant_new_search_dishes_list_item) {
            return RestaurantDishesListItemBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.restaurant_new_search_activity) {
            return RestaurantNewSearchActivityBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.restaurant_new_search_view_pager_content) {
            return RestaurantNewSearchViewPagerContentBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.restaurant_new_search_restaurants_list_item) {
            return RestaurantRestaurantsListItemBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.restaurant_new_search_results_list_empty_item) {
            return RestaurantResultsListEmptyItemBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.restaurant_new_search_results_list_header_closed) {
            return RestaurantResultsListHeaderClosedBinding.bind(view, bindingComponent);
        }
        // Any other id gives null, including the 0 that getLayoutId returns for an unknown tag.
        return null;
    }

    /**
     * No layout has a merge root, so none binds several views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * The layout id for a root's tag such as "layout/restaurant_new_search_activity_0", or 0.
     */
    int getLayoutId(String tag) {
        // Checked first because a switch on a null String throws NullPointerException; a view with
        // no tag maps to 0, as an unknown tag does.
        if (tag == null) {
            return 0;
        }
        // Only the exact tags with the "_0" suffix match. For example,
        // "layout/restaurant_new_search_activity" without the suffix falls to default.
        switch (tag) {
            case "layout/restaurant_new_search_dishes_list_item_0":
                return R.layout.restaurant_new_search_dishes_list_item;
            case "layout/restaurant_new_search_activity_0":
                return R.layout.restaurant_new_search_activity;
            case "layout/restaurant_new_search_view_pager_content_0":
                return R.layout.restaurant_new_search_view_pager_content;
            case "layout/restaurant_new_search_restaurants_list_item_0":
                return R.layout.restaurant_new_search_restaurants_list_item;
            case "layout/restaurant_new_search_results_list_empty_item_0":
                return R.layout.restaurant_new_search_results_list_empty_item;
            case "layout/restaurant_new_search_results_list_header_closed_0":
                return R.layout.restaurant_new_search_results_list_header_closed;
            default:
                return 0;
        }
    }

    /**
     * The bindings declare no variables; id 0 is the library's "_all".
     */
    String convertBrIdToString(int id) {
        // Every other id gives null.
        return id == 0 ? "_all" : null;
    }
}
