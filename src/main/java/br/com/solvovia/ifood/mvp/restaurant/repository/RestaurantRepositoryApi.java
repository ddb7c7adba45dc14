/*
 * Contract for the remote data source for search and restaurant listing; each method reports
 * failures as NetworkException, which MenuSearchInteractor converts to ValidationException.
 */
package br.com.solvovia.ifood.mvp.restaurant.repository;

import br.com.solvovia.ifood.mvp.core.exceptions.NetworkException;

import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.model.search.SearchResult;

import java.util.List;

public interface RestaurantRepositoryApi {

    List<SearchResult> searchResults(long locationId, String query) throws NetworkException;

    List<Restaurant> listRestaurants(RestaurantFilter filter) throws NetworkException;

}
