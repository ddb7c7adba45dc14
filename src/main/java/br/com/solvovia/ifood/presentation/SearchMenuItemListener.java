/*
 * Opens the new restaurant search for the area of the address the home screen currently shows.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.view.MenuItem;

import br.com.solvovia.ifood.mvp.restaurant.view.RestaurantNewSearchActivity;

/**
 * Search item of the home menu: opens the restaurant and dish search.
 */
class SearchMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final MainActivity activity;

    SearchMenuItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // currentAddress and its location must both be non-null here, or the click throws.
        this.activity.startActivity(RestaurantNewSearchActivity.newIntent(this.activity,
                this.activity.currentAddress.getLocation().getLocationId()));
        // Returning true marks the click as handled.
        return true;
    }
}
