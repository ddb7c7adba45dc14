/*
 * Click handler that calls openSuggestRestaurant on the new search activity when the view is
 * tapped.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.view.View;

class RestaurantNewSearchRefreshListener implements View.OnClickListener {
    final RestaurantNewSearchActivity activity;

    RestaurantNewSearchRefreshListener(RestaurantNewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSuggestRestaurant();
    }
}
