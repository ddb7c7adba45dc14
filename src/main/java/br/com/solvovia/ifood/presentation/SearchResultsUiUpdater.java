/*
 * UI-thread step that installs parsed search results on the activity and its adapter, then shows
 * either the result list or the empty layout, depending on whether any restaurants came back.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import com.alakarte.movel.R;

import java.util.List;

/** Updates UI component with searched list of restaurants */
class SearchResultsUiUpdater implements Runnable {

	final SearchResultsParser parent;
	final List searchResults;

	SearchResultsUiUpdater( SearchResultsParser parent, List searchResults ) {
		this.parent = parent;
		this.searchResults = searchResults;
	}

	@Override public void run() {
		// The activity's field is replaced before the adapter update, and the emptiness check
		// below reads that field.
		parent.owner.activity.searchResults = searchResults;
		parent.owner.activity.resultsAdapter.setRestaurants( searchResults, parent.owner.query );
		if( !parent.owner.activity.searchResults.isEmpty() ) {
			parent.owner.activity.mResultsList.setVisibility( View.VISIBLE );
			parent.owner.activity.mEmptySearchLayout.setVisibility( View.GONE );
		} else {
			parent.owner.activity.mResultsList.setVisibility( View.GONE );
			parent.owner.activity.mEmptySearchLayout.setVisibility( View.VISIBLE );
			// The empty message embeds the filter's description name, so the filter kept by
			// SearchRestaurantsCallback must be non-null.
			parent.owner.activity.mEmptySearchText.setText(
					parent.owner.activity.getString( R.string.no_results_forsearch,
							parent.owner.filter.getDescriptionName() ) );
		}
	}
}
