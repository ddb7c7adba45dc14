package br.com.solvovia.ifood.contract;

import com.miretec.webservice.model.restaurant.Restaurant;

/**
 * Receives the restaurant found for an address (null when none was found).
 */
public interface RestaurantListener {

    void onRestaurantSelected(Restaurant restaurant);
}
