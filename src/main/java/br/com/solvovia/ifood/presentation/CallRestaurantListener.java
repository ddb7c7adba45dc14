/*
 * Builds a tel: URI from the restaurant's phone and starts ACTION_DIAL, which only fills in the
 * dialer; no call is placed.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miretec.webservice.model.restaurant.Restaurant;

/**
 * Phone button of the order details: opens the dialer with the restaurant's number.
 */
class CallRestaurantListener implements View.OnClickListener {
    final OrderDetailsActivity activity;
    final Restaurant restaurant;

    CallRestaurantListener(OrderDetailsActivity activity, Restaurant restaurant) {
        this.activity = activity;
        this.restaurant = restaurant;
    }

    @Override
    public void onClick(View v) {
        // Uri.parse does no checking, so the phone text reaches the dialer as it stands.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.restaurant.getPhoneIf()));
        this.activity.startActivity(intent);
    }
}
