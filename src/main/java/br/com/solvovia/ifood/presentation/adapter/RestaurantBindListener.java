/*
 * Told the first time a restaurant row index is bound.
 */
package br.com.solvovia.ifood.presentation.adapter;

import com.miretec.webservice.model.restaurant.Restaurant;

public interface RestaurantBindListener {
    void onRestaurantBound(Restaurant restaurant, int position);
}
