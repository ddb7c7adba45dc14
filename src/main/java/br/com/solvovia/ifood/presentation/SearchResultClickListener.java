/*
 * Handles a tap on a search result. For a restaurant with a positive id, it logs a list event and
 * an open or closed selection event with the position. It then opens details if the restaurant is
 * open, or shows the closed dialog.
 */
package br.com.solvovia.ifood.presentation;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.presentation.adapter.RestaurantActionListener;

import com.miretec.webservice.model.restaurant.Restaurant;

/** Handles clicks on restaurants from search results */
class SearchResultClickListener implements RestaurantActionListener {

	final RestaurantSearchActivity activity;

	SearchResultClickListener( RestaurantSearchActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onRestaurantSelected( Restaurant restaurant, int position ) {
		// Ids of zero or below are ignored, with no tracking and no navigation.
		if( restaurant.getId() > 0 ) {
			TrackingManager.trackRestaurantListSearch( String.valueOf( position ) );

			// Only an explicit false counts as open: a null closed flag is treated as closed, so
			// getClosed() returning null leads to the closed dialog.
			if ( restaurant.getClosed() != null && !restaurant.getClosed() ) {
				TrackingManager.trackRestaurantSelectedOpen( String.valueOf( position ), restaurant );
			} else {
				TrackingManager.trackRestaurantSelectedClosed( String.valueOf( position ), restaurant );
			}

			if ( restaurant.getClosed() != null && !restaurant.getClosed() ) {
				activity.openRestaurantDetails( restaurant );
			} else {
				activity.showRestaurantClosedDialog( restaurant );
			}
		}
	}

	@Override
	public void setNowAvailable( boolean available ) {
		// ignore
	}
}
