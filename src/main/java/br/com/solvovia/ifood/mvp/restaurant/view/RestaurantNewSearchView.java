/*
 * View contract for the new search screen. Callers move it between loading, empty and result
 * states, pass it the query to display, and ask it to open a restaurant or a restaurant's menu at
 * a given item.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.search.SearchResult;

import java.util.List;

/**
 * Interface for view
 */
public interface RestaurantNewSearchView {
    void showLoading();

    /**
     * Unlike the show methods, this one lets a caller read the view's state instead of changing
     * it.
     */
    boolean isEmpty();

    void showEmpty();

    void showQuery(String query);

    void clearResults();

    void showResults(List<SearchResult> results, String query);

    void showRestaurant(Restaurant restaurant);

    void showRestaurantMenu(Restaurant restaurant, ItemMenu category);

    void hideResults();
}
