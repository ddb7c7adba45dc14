package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.util.List;

/** Parses results and sends to UI thread */
class SearchResultsParser implements Runnable {

	final SearchRestaurantsCallback owner;
	final JSONResponse response;

	SearchResultsParser( SearchRestaurantsCallback owner, JSONResponse response ) {
		this.owner = owner;
		this.response = response;
	}

	@Override public void run() {
		// A non-"00" or null response is dropped silently, so the previous results stay on screen.
		if( response != null && response.getCode().equals( "00" ) ) {
			// If getData is null or missing a "list", searchResults can be null, and the UI
			// updater would then fail on isEmpty.
			final List<Restaurant> searchResults = (List<Restaurant>) JsonParser
					.parseList( "list", Restaurant.class, response.getData() );
			owner.activity.runOnUiThread( new SearchResultsUiUpdater( this, searchResults ) );
		}
	}
}
