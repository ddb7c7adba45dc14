/*
 * Declares the search operations the presenters call: a remote search by location, a remote
 * restaurant listing by state and city, and a local text filter over menu categories that are
 * already loaded.
 */
package br.com.solvovia.ifood.mvp.restaurant.interactor;

import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;

import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.search.SearchResult;

import java.util.List;

public interface MenuSearchApi {

    List<SearchResult> searchResults(long locationId, String query) throws ValidationException;

    List<Restaurant> listRestaurants(String state, String city, String query) throws ValidationException;

    List<CategoryMenu> filterMenus(List<CategoryMenu> menus, String query);

}
