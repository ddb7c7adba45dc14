/*
 * Response handler for restaurant searches that keeps the query and filter used, then parses each
 * response on a new thread through SearchResultsParser.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.request.ResponseHandler;

/** Handles restaurant result callback */
class SearchRestaurantsCallback extends ResponseHandler {

	final RestaurantSearchActivity activity;
	/**
	 * Read later by the UI updater: the query goes to the adapter, and the filter supplies the
	 * name shown in the empty-result message.
	 */
	final String query;
	final RestaurantFilter filter;

	SearchRestaurantsCallback( RestaurantSearchActivity activity, String query,
			RestaurantFilter filter ) {
		this.activity = activity;
		this.query = query;
		this.filter = filter;
	}

	@Override
	public void onResponse( final JSONResponse jsonResponse ) {
		new Thread( new SearchResultsParser( this, jsonResponse ) ).start();
	}

}
