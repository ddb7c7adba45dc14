/*
 * Forwards each change of the search text to the search activity's presenter as it is typed,
 * mapping null to an empty string. A submit is not handled here.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.support.v7.widget.SearchView.OnQueryTextListener;

class SearchQueryListener implements OnQueryTextListener {
	final RestaurantMenuSearchActivity activity;
	
	SearchQueryListener(RestaurantMenuSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false lets SearchView run its default submit behaviour.
		return false;
	}
	
	@Override
	public boolean onQueryTextChange(String newText) {
		activity.presenter.onQuerySubmitted(newText == null ? "" : newText);
		// Returning true marks the change as handled.
		return true;
	}
}
