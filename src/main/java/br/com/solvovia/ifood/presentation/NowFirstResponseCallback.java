/*
 * Response handler that passes the first restaurant response, unchanged, to
 * RestaurantNowActivity.handleRestaurantResponse; it keeps no state beyond the activity reference.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

/** Passes the restaurant response to the NOW restaurant screen */
class NowFirstResponseCallback extends ResponseHandler {

	final RestaurantNowActivity activity;

	NowFirstResponseCallback( RestaurantNowActivity activity ) {
		this.activity = activity;
	}

	@Override public void onResponse( JSONResponse response ) {
		activity.handleRestaurantResponse( response );
	}
}
