/*
 * Runnable that passes a further batch of restaurants to the fragment's adapter through
 * addRestaurants.
 */
package br.com.solvovia.ifood.presentation.fragment;

import java.util.List;

class UpdateRestaurantsRunnable
implements Runnable {
    final RestaurantListFragment fragment;
    final List restaurants;

    UpdateRestaurantsRunnable(RestaurantListFragment restaurantListFragment, List list) {
        this.fragment = restaurantListFragment;
        this.restaurants = list;
    }

    @Override
    public void run() {
        // removeNowRestaurants runs first, so the adapter gets the list without those entries,
        // unlike ShowRestaurantsRunnable, which separates them instead.
        this.fragment.removeNowRestaurants(this.restaurants);
        this.fragment.adapter.addRestaurants(this.restaurants);
    }
}
