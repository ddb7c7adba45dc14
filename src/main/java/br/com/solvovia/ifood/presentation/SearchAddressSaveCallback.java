/*
 * Response handler for saving an address on the search screen. It keeps the activity and the
 * chosen address, and gives each response to a SearchAddressSaveRunnable on a new background
 * thread.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.request.ResponseHandler;

/** Handles address save responses at the search screen */
class SearchAddressSaveCallback extends ResponseHandler {

	final RestaurantSearchActivity activity;
	final Address address;

	SearchAddressSaveCallback( RestaurantSearchActivity activity, Address address ) {
		this.activity = activity;
		this.address = address;
	}

	@Override
	public void onResponse( final JSONResponse jsonResponse ) {
		// A fresh thread is started for each response, so parsing runs off the calling thread.
		new Thread( new SearchAddressSaveRunnable( this, jsonResponse ) ).start();
	}
}
