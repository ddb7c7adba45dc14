/*
 * Runnable that tells the hosting MainActivity to show its content and then has the fragment show
 * its no-connection state.
 */
package br.com.solvovia.ifood.presentation.fragment;

import br.com.solvovia.ifood.presentation.MainActivity;

class MainActivityUpdateRunnable
implements Runnable {
    final RestaurantListFragment fragment;

    MainActivityUpdateRunnable(RestaurantListFragment restaurantListFragment) {
        this.fragment = restaurantListFragment;
    }

    @Override
    public void run() {
        ((MainActivity)this.fragment.getActivity()).showContent();
        this.fragment.showNoConnection();
    }
}
