/*
 * Runnable that turns off the refresh indicator on each of the fragment's four refreshable views:
 * no-restaurants, empty, empty-search and the main layout.
 */
package br.com.solvovia.ifood.presentation.fragment;

class StopRefreshRunnable
implements Runnable {
    final RestaurantListFragment fragment;

    StopRefreshRunnable(RestaurantListFragment restaurantListFragment) {
        this.fragment = restaurantListFragment;
    }

    @Override
    public void run() {
        this.fragment.mNoRestaurantsView.setRefreshing(false);
        this.fragment.mEmptyView.setRefreshing(false);
        this.fragment.mEmptySearchView.setRefreshing(false);
        this.fragment.mRefreshLayout.setRefreshing(false);
    }
}
