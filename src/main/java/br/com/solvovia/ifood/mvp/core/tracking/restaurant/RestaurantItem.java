package br.com.solvovia.ifood.mvp.core.tracking.restaurant;

import com.miretec.webservice.model.restaurant.Restaurant;

/**
 * A restaurant as shown in a list, with the list's label and its position there.
 */
public class RestaurantItem {
    private final Restaurant restaurant;
    private final String label;
    private final int position;

    public RestaurantItem(Restaurant restaurant, String label, int position) {
        this.restaurant = restaurant;
        this.label = label;
        this.position = position;
    }

    public Restaurant getRestaurant() { return restaurant; }
    public String getLabel() { return label; }
    public int getPosition() { return position; }
}
