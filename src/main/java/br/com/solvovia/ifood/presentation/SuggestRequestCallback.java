/*
 * Request lifecycle callback for suggestion loads: a loading dialog with the suggestion-loading
 * text appears on start and is dismissed when a response arrives. Errors show the activity's error
 * dialog with the stored request.
 */
package br.com.solvovia.ifood.presentation;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

/** Callback for suggestion API calls */
class SuggestRequestCallback extends RequestCallback {

	final SuggestRestaurantActivity activity;
	final BaseRequest request;

	SuggestRequestCallback( SuggestRestaurantActivity activity, BaseRequest request ) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onProgress( String... result ) {}

	@Override
	public void onStart() {
		activity.showLoadingDialog( activity.getString( R.string.suggest_restaurant_loading ) );
	}

	@Override
	public void onResponse( JSONResponse jsonResponse ) {
		// Only the dialog is closed here; the suggestion data is read by a separate response
		// handler.
		activity.dismissLoading();
	}

	@Override
	public void onError( String errorMsg, String serverMessage ) {
		activity.showErrorDialog( errorMsg, serverMessage, request );
	}
}
