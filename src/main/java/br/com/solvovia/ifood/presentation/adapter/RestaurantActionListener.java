/*
 * Callbacks from the restaurant list adapter when a row is tapped and when the now row binds.
 */
package br.com.solvovia.ifood.presentation.adapter;

import com.miretec.webservice.model.restaurant.Restaurant;

public interface RestaurantActionListener {
    public void onRestaurantSelected(Restaurant r, int position);
    public void setNowAvailable(boolean available);
}
