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
        this.activity.startActivity(new Intent(this.activity, RestaurantNewSearchActivity.class));
        return true;
    }
}
