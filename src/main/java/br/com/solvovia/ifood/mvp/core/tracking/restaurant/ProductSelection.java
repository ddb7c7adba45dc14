/*
 * Immutable holder pairing a restaurant with one of its menu items and the list label under which
 * the item was added to the cart, as read by trackAddToCart.
 */
package br.com.solvovia.ifood.mvp.core.tracking.restaurant;

import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.restaurant.Restaurant;

public class ProductSelection {
    private final Restaurant restaurant;
    private final ItemMenu itemMenu;
    private final String label;

    public ProductSelection(Restaurant restaurant, ItemMenu itemMenu, String label) {
        this.restaurant = restaurant;
        this.itemMenu = itemMenu;
        this.label = label;
    }

    public Restaurant getRestaurant() { return restaurant; }
    public ItemMenu getItemMenu() { return itemMenu; }
    public String getLabel() { return label; }
}
