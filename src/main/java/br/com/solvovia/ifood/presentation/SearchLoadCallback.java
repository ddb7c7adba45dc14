/*
 * Request lifecycle callback for search screen loads that acts only on errors, showing the
 * activity's error dialog with both messages and the failing request. Start, progress and response
 * do nothing.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

/** Handles generic request events for search screen */
class SearchLoadCallback extends RequestCallback {

	final RestaurantSearchActivity activity;
	/**
	 * Kept so the error dialog receives the request that failed.
	 */
	final BaseRequest request;


	SearchLoadCallback( RestaurantSearchActivity activity, BaseRequest request ) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onProgress( String... result ) {

	}

	@Override
	public void onResponse( JSONResponse jsonResponse ) {

	}

	@Override
	public void onError( String errorMsg, String serverMessage ) {
		activity.showErrorDialog( errorMsg, serverMessage, request );
	}
}
