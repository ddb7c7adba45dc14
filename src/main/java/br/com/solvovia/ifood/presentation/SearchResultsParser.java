package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.util.ArrayList;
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
			// If getData is null or missing a "list", an empty list is passed to the UI updater.
			final List<Restaurant> parsed = JsonParser
					.parseList( "list", Restaurant.class, response.getData() );
			final List<Restaurant> searchResults = parsed != null ? parsed : new ArrayList<Restaurant>();
			owner.activity.runOnUiThread( new SearchResultsUiUpdater( this, searchResults ) );
		}
	}
}
