/*
 * Reports the two outcomes of a menu load, each naming its restaurant, so one callback can serve
 * loads for several restaurants.
 */
package br.com.solvovia.ifood.mechanism;

import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.util.List;

/**
 * Result of loading one restaurant's menu.
 */
public interface MenuCallback {

    void onMenuLoaded(List<CategoryMenu> menuList, Restaurant restaurant);

    void onMenuNotFound(Restaurant restaurant);
}
