/*
 * Click handler that closes the new search activity. Passing 0 and 0 to overridePendingTransition
 * right after finish turns off the exit animation.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.view.View;

class RestaurantNewSearchCloseListener implements View.OnClickListener {
    final RestaurantNewSearchActivity activity;

    RestaurantNewSearchCloseListener(RestaurantNewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
