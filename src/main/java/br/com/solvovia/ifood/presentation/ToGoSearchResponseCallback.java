package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

/** Passes the restaurant search response to the private label screen */
class ToGoSearchResponseCallback extends ResponseHandler {

	final SearchToGoPrivateLabelActivity activity;

	ToGoSearchResponseCallback( SearchToGoPrivateLabelActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onResponse( final JSONResponse response ) {
		// Hands the response through unchanged; checks happen in handleTogoResponse.
		activity.handleTogoResponse( response );
	}
}
