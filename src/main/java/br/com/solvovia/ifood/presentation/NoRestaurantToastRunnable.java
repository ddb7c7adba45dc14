package br.com.solvovia.ifood.presentation;

import android.widget.Toast;

import br.com.solvovia.ifood.session.OrderStore;

import com.alakarte.movel.R;

/**
 * Tells the user that the cart's restaurant doesn't deliver to the chosen address.
 */
class NoRestaurantToastRunnable implements Runnable {
    final PreviewOrderActivity activity;

    NoRestaurantToastRunnable(PreviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String name = OrderStore.getInstance().getRestaurant().getName();
        Toast.makeText(this.activity, this.activity.getString(R.string.no_restaurant_dialog_message, name),
                Toast.LENGTH_LONG).show();
    }
}
