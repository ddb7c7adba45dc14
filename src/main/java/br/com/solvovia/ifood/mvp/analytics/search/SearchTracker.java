/*
 * Callbacks a search screen fires for tab switches, result views and clicks, each carrying the
 * current query and, for results, their position.
 */
package br.com.solvovia.ifood.mvp.analytics.search;

public interface SearchTracker {
    void onRestaurantsTabClick(String query);
    void onRestaurantViewed(String query, int position);
    void onDishesTabClick(String query);
    void onDishViewed(String query, int position);
    void onRestaurantClicked(String query, int position);
    void onDishClicked(String query, int position);
    void onRestaurantMenuViewed(String query, int position);
    void onRestaurantMenuClicked(String query, int position);
    /**
     * The implementation takes this second argument as a result count, not a list position.
     */
    void forwardSearchEvent(String query, int position);
}
