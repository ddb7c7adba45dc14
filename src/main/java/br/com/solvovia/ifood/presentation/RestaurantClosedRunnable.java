package br.com.solvovia.ifood.presentation;

import android.widget.Toast;

import com.alakarte.movel.R;

/**
 * Tells the user that items can't be ordered while the restaurant is closed.
 */
class RestaurantClosedRunnable implements Runnable {
    final MainPrivateLabelActivity activity;

    RestaurantClosedRunnable(MainPrivateLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, R.string.add_item_restaurant_closed, Toast.LENGTH_SHORT).show();
    }
}
