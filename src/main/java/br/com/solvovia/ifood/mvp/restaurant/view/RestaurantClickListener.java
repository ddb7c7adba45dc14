/*
 * Receives taps on restaurant rows, along with the restaurant and its adapter position.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import com.miretec.webservice.model.restaurant.Restaurant;

interface RestaurantClickListener {
    void onRestaurantClick(Restaurant restaurant, int position);
}
