/*
 * Request lifecycle callback for the private label search that reacts only to the start of a
 * request, making the activity's progress view visible.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

/** Shows progress when the search request starts */
class PrivateLabelRequestCallback extends RequestCallback {

	final SearchToGoPrivateLabelActivity activity;

	PrivateLabelRequestCallback( SearchToGoPrivateLabelActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.mProgress.setVisibility( View.VISIBLE );
	}

	@Override
	public void onProgress( String... result ) {}

	@Override
	public void onResponse( JSONResponse jsonResponse ) {}

	@Override
	public void onError( String errorMsg, String serverMessage ) {}
}
