/*
 * Default row click handler that opens the details screen for the restaurant captured at
 * construction, using the item view's context.
 */
package br.com.solvovia.ifood.presentation.view;

import android.view.View;

import com.miretec.webservice.model.restaurant.Restaurant;

class RestaurantClickListener implements View.OnClickListener {
    final RestaurantItemView itemView;
    final Restaurant restaurant;

    RestaurantClickListener(RestaurantItemView itemView, Restaurant restaurant) {
        this.itemView = itemView;
        this.restaurant = restaurant;
    }

    @Override
    public void onClick(View view) {
        itemView.openRestaurant(restaurant);
    }
}
