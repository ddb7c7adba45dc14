/*
 * Pager adapter with one page per RestaurantSearchTab value, where each page is a recycler view
 * bound to either the restaurant adapter or the dish adapter. instantiateItem inflates a page,
 * adds it to the container and returns the view itself as the page key. isViewFromObject compares
 * keys by identity, and destroyItem removes the same view. Tab titles are formatted from the
 * current result count of the matching adapter.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alakarte.movel.R;
import br.com.solvovia.ifood.databinding.RestaurantNewSearchViewPagerContentBinding;

class RestaurantSearchPagerAdapter extends PagerAdapter {
    private final SearchResultsAdapter dishAdapter;
    private final RestaurantResultsAdapter restaurantAdapter;
    private final Context context;

    public RestaurantSearchPagerAdapter(Context context, RestaurantResultsAdapter restaurantAdapter, SearchResultsAdapter dishAdapter) {
        this.context  = context;
        this.restaurantAdapter = restaurantAdapter;
        this.dishAdapter      = dishAdapter;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly below.
        RestaurantNewSearchViewPagerContentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.restaurant_new_search_view_pager_content, container, false);

        bindTab(binding, position);

        View v = binding.getRoot();
        container.addView(v);
        return v;
    }

    private void bindTab(RestaurantNewSearchViewPagerContentBinding binding, int position) {
        // Positions map to the enum by ordinal, so pages follow declaration order: 0 is
        // RESTAURANTS and 1 is DISHES.
        RestaurantSearchTab tab = RestaurantSearchTab.values()[position];

        switch (tab) {
        case RESTAURANTS:
            // The adapter gets the recycler view before it is attached, so later setRestaurants
            // calls can scroll that view back to the top.
            restaurantAdapter.setRecyclerView(binding.recyclerView);
            binding.recyclerView.setAdapter(restaurantAdapter);
            break;
        case DISHES:
            dishAdapter.setRecyclerView(binding.recyclerView);
            binding.recyclerView.setAdapter(dishAdapter);
            break;
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getCount() {
        // The page count follows the enum, so a new tab value adds a page. bindTab has no branch
        // for such a value, and getPageTitle throws for it.
        return RestaurantSearchTab.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        RestaurantSearchTab tab   = RestaurantSearchTab.values()[position];
        String              title = null;

        switch (tab) {
        case RESTAURANTS:
            // With 3 open and 2 closed restaurants, the title resource is formatted with 5.
            title = context.getString(tab.titleRes, restaurantAdapter.getCachedSectionCount());
            break;
        case DISHES:
            title = context.getString(tab.titleRes, dishAdapter.getResultCount());
            break;
        default:
            throw new IllegalStateException("Invalid position: " + position);
        }

        return title;
    }
}
