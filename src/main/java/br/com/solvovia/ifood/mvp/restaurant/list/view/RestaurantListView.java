/*
 * Interface for the restaurant list screen; it declares no methods.
 */
package br.com.solvovia.ifood.mvp.restaurant.list.view;

public interface RestaurantListView {
}
