/*
 * Runnable that loads a restaurant list into the fragment's adapter, replacing its contents, and
 * then refreshes the fragment's view.
 */
package br.com.solvovia.ifood.presentation.fragment;

import java.util.List;

class ShowRestaurantsRunnable
implements Runnable {
    final RestaurantListFragment fragment;
    final List restaurants;

    ShowRestaurantsRunnable(RestaurantListFragment restaurantListFragment, List list) {
        this.fragment = restaurantListFragment;
        this.restaurants = list;
    }

    @Override
    public void run() {
        // This runs before setRestaurants, so the adapter receives the list as
        // separateNowRestaurants leaves it.
        this.fragment.separateNowRestaurants(this.restaurants);
        this.fragment.adapter.setRestaurants(this.restaurants, null);
        this.fragment.updateView();
    }
}
