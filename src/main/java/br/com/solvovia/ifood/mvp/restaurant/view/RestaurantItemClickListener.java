/*
 * Click handler for one restaurant row. It captures the restaurant and position at bind time and
 * forwards them to the adapter's item click listener.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.view.View;

import com.miretec.webservice.model.restaurant.Restaurant;

class RestaurantItemClickListener implements View.OnClickListener {

    final RestaurantItemViewHolder holder;
    final Restaurant           restaurant;
    final int                  position;

    RestaurantItemClickListener(RestaurantItemViewHolder holder, Restaurant restaurant, int position) {
        this.holder = holder;
        this.restaurant = restaurant;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is reached through the holder's adapter, and that field is final, so it is
        // always the listener the adapter was built with.
        holder.resultsAdapter.itemClickListener.onRestaurantClick(restaurant, position);
    }
}
