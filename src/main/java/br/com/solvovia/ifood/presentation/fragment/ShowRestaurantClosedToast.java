/*
 * Runnable that shows a short toast with the restaurant-closed message, using the fragment's
 * activity as its context.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.widget.Toast;

import com.alakarte.movel.R;

class ShowRestaurantClosedToast implements Runnable {
    final RestaurantMenuFragment fragment;

    ShowRestaurantClosedToast(RestaurantMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(this.fragment.getActivity(), R.string.add_item_restaurant_closed, Toast.LENGTH_SHORT).show();
    }
}
