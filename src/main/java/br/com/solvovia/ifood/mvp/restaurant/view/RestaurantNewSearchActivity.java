/*
 * Searches restaurants and dishes for one location. newIntent stores the location id,
 * createPresenter hands it to a RestaurantSearchPresenter, and onPresenterCreate binds the layout,
 * toolbar, tabs and a pager that holds the restaurant and dish adapters. Queries from the toolbar
 * search box go to the presenter. The presenter then calls back showLoading, showResults,
 * showQuery, showEmpty, clearResults or hideResults, which switch between the loading, empty-state
 * and pager views. showResults splits the mixed results between the two adapters. Clicks and bound
 * restaurant rows are reported to the presenter, which can answer with showRestaurant or
 * showRestaurantMenu.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.search.DishSearchResult;
import com.miretec.webservice.model.search.SearchResult;

import br.com.solvovia.ifood.databinding.RestaurantNewSearchActivityBinding;
import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.core.view.PresenterActivity;
import br.com.solvovia.ifood.mvp.restaurant.presenter.RestaurantSearchPresenter;
import br.com.solvovia.ifood.presentation.RestaurantDetailsActivity;
import br.com.solvovia.ifood.presentation.SuggestRestaurantActivity;
import br.com.solvovia.ifood.utils.SafeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen for restaurants and dishes of the current location, one tab each. The query typed
 * in the toolbar goes to a RestaurantSearchPresenter, which drives this screen back through
 * RestaurantNewSearchView.
 */
public class RestaurantNewSearchActivity extends PresenterActivity<RestaurantSearchPresenter>
        implements RestaurantNewSearchView, RestaurantClickListener, RestaurantBoundListener, OnDishClickListener {

    private RestaurantNewSearchActivityBinding binding;
    private RestaurantResultsAdapter restaurantAdapter;
    private SearchResultsAdapter dishAdapter;
    private RestaurantSearchPagerAdapter pagerAdapter;
    /**
     * This is set in onCreateOptionsMenu, so it is null until the options menu is built.
     */
    SearchView searchView;

    public static Intent newIntent(Context context, long locationId) {
        Intent intent = new Intent(context, RestaurantNewSearchActivity.class);
        intent.putExtra("locationId", locationId);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter(Activity activity) {
        // A missing locationId extra reads as 0L.
        return RestaurantSearchPresenter.create(this, activity, getIntent().getLongExtra("locationId", 0L), false);
    }

    @Override
    protected void onPresenterCreate(Bundle savedInstanceState) {
        super.onPresenterCreate(savedInstanceState);
        // The binding must exist before anything else here, because every later step and every
        // view callback reads its views.
        binding = DataBindingUtil.setContentView(this, R.layout.restaurant_new_search_activity);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new RestaurantNewSearchCloseListener(this));

        restaurantAdapter = new RestaurantResultsAdapter(this);
        // Bound-row callbacks come back to onRestaurantBound, which forwards each one to the
        // presenter's addRestaurant.
        restaurantAdapter.setBoundListener(this);
        dishAdapter = new SearchResultsAdapter(this);
        pagerAdapter = new RestaurantSearchPagerAdapter(this, restaurantAdapter, dishAdapter);
        binding.viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager takes the tab titles from the pager adapter. The extra listener is
        // added afterwards and also gets the pager.
        binding.tabs.setupWithViewPager(binding.viewPager);
        binding.tabs.addOnTabSelectedListener(new RestaurantSearchTabListener(this, binding.viewPager));
        binding.emptyStateSuggestButton.setOnClickListener(new RestaurantNewSearchRefreshListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        searchView = new SearchView(this);
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(new RestaurantSearchQueryListener(this));
        MenuItem item = menu.add(R.string.search_hint);
        MenuItemCompat.setActionView(item, searchView);
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS
                | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        MenuItemCompat.setOnActionExpandListener(item, new RestaurantNewSearchCollapseListener(this));
        // The screen opens with the search box expanded; collapsing it leaves the screen.
        MenuItemCompat.expandActionView(item);
        return true;
    }

    @Override
    public void showLoading() {
        binding.loading.setVisibility(View.VISIBLE);
        binding.stateMessage.setVisibility(View.GONE);
        binding.emptyStateContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean isEmpty() {
        // The screen counts as empty only when the restaurant adapter has no cached sections and
        // no dish is held. getResultCount ignores the single no-results row that the dish
        // adapter's getItemCount adds.
        return restaurantAdapter.getCachedSectionCount() == 0 && dishAdapter.getResultCount() == 0;
    }

    @Override
    public void showEmpty() {
        binding.loading.setVisibility(View.GONE);
        // Loading is hidden, while stateMessage and the pager are left as they are.
        binding.emptyStateMessage.setText(getString(R.string.dialog_title_restaurantclosed));
        binding.emptyStateContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showQuery(String query) {
        binding.loading.setVisibility(View.GONE);
        // The query fills the format argument of restaurant_search_empty_search_text.
        binding.emptyStateMessage.setText(getString(R.string.restaurant_search_empty_search_text, query));
        binding.emptyStateContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearResults() {
        binding.loading.setVisibility(View.GONE);
        binding.emptyStateContainer.setVisibility(View.GONE);
        // Both adapters get fresh empty lists and a null query, so the dish adapter falls back to
        // its single no-results row. The pager is then notified so it re-reads its pages.
        restaurantAdapter.setRestaurants(new ArrayList<Restaurant>(), null);
        dishAdapter.setResults(new ArrayList<DishSearchResult>(), null);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showResults(List<SearchResult> results, String query) {
        List<Restaurant> restaurants = new ArrayList<>();
        List<DishSearchResult> dishes = new ArrayList<>();
        // For example, results [dish D, restaurant R, other X] give dishes [D] and restaurants
        // [R]. The instanceof test runs first, so a DishSearchResult never lands in restaurants
        // whatever its type. Results that are neither are dropped.
        for (SearchResult result : results) {
            if (result instanceof DishSearchResult) {
                dishes.add((DishSearchResult) result);
            } else if (result.getType() == SearchResult.Type.RESTAURANT) {
                restaurants.add(result.getRestaurant());
            }
        }
        binding.loading.setVisibility(View.GONE);
        binding.emptyStateContainer.setVisibility(View.GONE);
        // The pager is made visible again here because hideResults leaves it INVISIBLE.
        binding.viewPager.setVisibility(View.VISIBLE);
        restaurantAdapter.setRestaurants(restaurants, query);
        dishAdapter.setResults(dishes, query);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRestaurant(Restaurant restaurant) {
        // OK runs RestaurantActionDialogCallback with this restaurant, and no callback is set for
        // cancel.
        new SafeDialog(this)
                .title(R.string.dialog_title_restaurantclosed)
                .content(R.string.dialog_message_restaurantclosed)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(new RestaurantActionDialogCallback(this, restaurant))
                .show();
    }

    @Override
    public void showRestaurantMenu(Restaurant restaurant, ItemMenu category) {
        openRestaurantMenu(restaurant, category);
    }

    @Override
    public void hideResults() {
        binding.loading.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the pager's space in the layout while it is hidden.
        binding.viewPager.setVisibility(View.INVISIBLE);
    }

    void openRestaurantMenu(Restaurant restaurant, ItemMenu itemMenu) {
        // showRestaurantMenu routes here, passing the restaurant and the item to the details
        // screen's intent.
        startActivity(RestaurantDetailsActivity.newIntent(this, restaurant, itemMenu));
    }

    void openSuggestRestaurant() {
        startActivity(new Intent(this, SuggestRestaurantActivity.class));
    }

    @Override
    public void onRestaurantClick(Restaurant restaurant, int position) {
        // The click is not acted on here; the presenter receives the restaurant and its position
        // and decides what to show.
        presenter.onRestaurantSelected(restaurant, position);
    }

    @Override
    public void onRestaurantBound(Restaurant restaurant, int position) {
        // This is called as the restaurant adapter binds each row, so the presenter learns each
        // displayed restaurant with its position.
        presenter.addRestaurant(restaurant, position);
    }

    @Override
    public void onDishClick(DishSearchResult result, int adapterPosition) {
        // Dish clicks, like restaurant clicks, are left to the presenter.
        presenter.onDishSelected(result, adapterPosition);
    }
}
