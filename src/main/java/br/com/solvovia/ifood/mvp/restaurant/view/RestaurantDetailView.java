/*
 * View contract with two calls: show a category alone, or show a category together with its
 * restaurant.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.restaurant.Restaurant;

public interface RestaurantDetailView {

    void showCategory(CategoryMenu categoryMenu);

    void showRestaurantCategory(Restaurant restaurant, CategoryMenu categoryMenu);

}
