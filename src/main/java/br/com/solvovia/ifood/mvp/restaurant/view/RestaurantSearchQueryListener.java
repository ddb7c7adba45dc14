/*
 * Submitting clears focus from the search view and then passes the query to the presenter. Every
 * text change schedules a search, with null text sent as an empty string.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.support.v7.widget.SearchView;

/**
 * Forwards search box input to the activity's RestaurantSearchPresenter.
 */
class RestaurantSearchQueryListener implements SearchView.OnQueryTextListener {

    final RestaurantNewSearchActivity activity;

    RestaurantSearchQueryListener(RestaurantNewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.searchView.clearFocus();
        activity.presenter.onQuerySubmitted(query);
        // Returning true marks the submit as handled, so the SearchView does not run its default
        // action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        activity.presenter.scheduleSearch(newText != null ? newText : "");
        return true;
    }
}
