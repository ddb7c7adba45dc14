/*
 * Filters a restaurant's loaded menu categories as the user types and shows the matches, an error
 * state or cleared results on the menu view. Both query callbacks run the same search. The search
 * remembers the last text so that a later item selection is reported with it.
 */
package br.com.solvovia.ifood.mvp.restaurant.presenter;

import android.app.Activity;

import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.restaurant.interactor.MenuSearchApi;
import br.com.solvovia.ifood.mvp.restaurant.view.RestaurantMenuView;
import br.com.solvovia.ifood.mvp.analytics.search.SearchTracker;

import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.ItemMenu;

import java.util.List;

public class MenuSearchPresenter extends BasePresenter {

    private final RestaurantMenuView view;
    private final MenuSearchApi interactor;
    private final SearchTracker analytics;
    /**
     * The full category list given at creation; every search filters this list, never a previous
     * result.
     */
    private final List<CategoryMenu> categories;
    private String searchText;

    public static MenuSearchPresenter create(RestaurantMenuView view, Activity activity, List<CategoryMenu> categoryMenus) {
        MenuSearchApi useCase = ApplicationModuleHolder.getMenuSearchApi();
        SearchTracker analytics = ApplicationModuleHolder.getSearchTracker();
        return new MenuSearchPresenter(view, categoryMenus, useCase, analytics);
    }

    MenuSearchPresenter(RestaurantMenuView view, List<CategoryMenu> categories, MenuSearchApi interactor, SearchTracker analytics) {
        super();
        this.view = view;
        this.categories = categories;
        this.interactor = interactor;
        this.analytics = analytics;
    }

    public void onQueryChanged(String query) {
        search(query);
    }

    public void onQuerySubmitted(String query) {
        search(query);
    }

    private void search(String query) {
        searchText = query;
        // An empty query clears the view instead of filtering.
        if (query.length() > 0) {
            List<CategoryMenu> filteredCategories = interactor.filterMenus(categories, query);
            if (filteredCategories.isEmpty()) {
                view.showError();
            } else {
                view.showCategories(filteredCategories);
            }
            // track search results
            if (query.length() >= 2) {
                analytics.onRestaurantMenuViewed(query, filteredCategories.size());
            }
        } else {
            view.clearResults();
        }
    }

    public void onMenuItemSelected(ItemMenu itemMenu, int position) {
        // track menu item selection
        analytics.onRestaurantMenuClicked(searchText, position);
        view.showItemMenu(itemMenu);
    }

}
