/*
 * Request callback for search requests that ignores start, progress and response. On error it
 * shows the activity's error dialog with the client and server messages and the stored request.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

/** Handles requests for search screen */
class SearchRequestCallback extends RequestCallback {

	final RestaurantSearchActivity activity;
	/**
	 * Held so the error dialog can refer to the request that failed.
	 */
	final BaseRequest request;

	SearchRequestCallback( RestaurantSearchActivity activity, BaseRequest request ) {
		this.activity = activity;
		this.request = request;
	}


	@Override
	public void onStart() {}

	@Override
	public void onProgress( String... result ) {}

	@Override
	public void onResponse( JSONResponse jsonResponse ) {}

	@Override
	public void onError( String errorMsg, String serverMessage ) {
		activity.showErrorDialog( errorMsg, serverMessage, request );
	}
}
