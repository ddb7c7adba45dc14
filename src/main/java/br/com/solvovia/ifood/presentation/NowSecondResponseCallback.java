package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

/** Passes the restaurant list response to the NOW restaurant screen */
class NowSecondResponseCallback  extends ResponseHandler {

	final RestaurantNowActivity activity;

	NowSecondResponseCallback( RestaurantNowActivity activity ) {
		this.activity = activity;
	}

	/**
	 * Same as the first-response callback, but routes the response to the restaurant list handler.
	 */
	@Override public void onResponse( JSONResponse response ) {
		activity.handleRestaurantListResponse( response );
	}
}
