/*
 * View contract for the restaurant menu screen: the methods a caller uses to clear results, show
 * the category list or a single menu item, and signal an error.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.ItemMenu;

import java.util.List;

/**
 * Interface for view
 */
public interface RestaurantMenuView {
    void clearResults();

    void showCategories(List<CategoryMenu> categories);

    void showItemMenu(ItemMenu itemMenu);

    void showError();
}
