/*
 * Load-more click listener that requests another suggestion page unless a load is already running
 * or the total is still unknown.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

/** Loads more suggested restaurants on click of the button */
class SuggestLoadMoreListener implements View.OnClickListener {

	final SuggestRestaurantActivity activity;

	SuggestLoadMoreListener( SuggestRestaurantActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		if( !activity.loadingMore && activity.totalResults != null ){
			// For example, currentPage 3 and pageSize 10 give 20, so loading goes on only while
			// totalResults is above 20.
			if(((activity.currentPage - 1) * activity.pageSize) < activity.totalResults) {
				activity.loadingMore = true;
				activity.loadSuggestions( null );
			}
		}
	}
}
