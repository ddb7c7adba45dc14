/*
 * Callback fired the first time a restaurant row is bound at a given adapter position.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import com.miretec.webservice.model.restaurant.Restaurant;

interface RestaurantBoundListener {
    void onRestaurantBound(Restaurant restaurant, int position);
}
