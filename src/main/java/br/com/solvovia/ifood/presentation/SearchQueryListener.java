/*
 * Search view text listener that sends every text change to searchIfLongEnough, using an empty
 * string for null; submitting is not handled here.
 */
package br.com.solvovia.ifood.presentation;

import android.support.v7.widget.SearchView;

/** Handles input events for search view */
class SearchQueryListener implements SearchView.OnQueryTextListener {

	final RestaurantSearchActivity activity;

	SearchQueryListener( RestaurantSearchActivity activity ) {
		this.activity = activity;
	}

	@Override
	public boolean onQueryTextSubmit( String s ) {
		// Returning false leaves submit to the search view's default handling.
		return false;
	}

	@Override
	public boolean onQueryTextChange( String s ) {
		if ( s == null ){
			s = "";
		}
		activity.searchIfLongEnough( s );
		return true;
	}
}
