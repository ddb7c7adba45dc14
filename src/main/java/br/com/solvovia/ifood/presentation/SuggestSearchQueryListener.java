/*
 * Reloads restaurant suggestions from the search box. Submitting a query clears the list and loads
 * it with that query. Emptying the field clears it and loads with a null query.
 */
package br.com.solvovia.ifood.presentation;

import android.support.v7.widget.SearchView.OnQueryTextListener;

class SuggestSearchQueryListener implements OnQueryTextListener {
    final SuggestRestaurantActivity activity;

    SuggestSearchQueryListener(SuggestRestaurantActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        this.activity.suggestions.clear();
        this.activity.loadSuggestions(query);
        // Both handlers return true, marking the event as handled.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // A cleared search field reloads the list without a filter
        if (newText != null && newText.equals("")) {
            this.activity.suggestions.clear();
            this.activity.loadSuggestions(null);
        }

        return true;
    }
}
