/*
 * Lifecycle callback for the suggestion submit request. It shows a sending dialog on start,
 * dismisses it on response, and shows the error dialog with the request on failure, reaching the
 * activity through the click listener that created it.
 */
package br.com.solvovia.ifood.presentation;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

/** Request callback for suggestion submission */
class SuggestSubmitRequestCallback extends RequestCallback {

	final SuggestSubmitClickListener parent;
	final BaseRequest request;

	SuggestSubmitRequestCallback( SuggestSubmitClickListener parent, BaseRequest request ) {
		this.parent = parent;
		this.request = request;
	}

	@Override
	public void onProgress( String... result ) {}

	@Override
	public void onStart() {
		parent.activity.showLoadingDialog( parent.activity
				.getString( R.string.suggest_sending ) );
	}

	@Override
	public void onResponse( JSONResponse jsonResponse ) {
		// Success and failure toasts come from SuggestSubmitResultCallback; this only closes the
		// dialog.
		parent.activity.dismissLoading();
	}

	@Override
	public void onError( String errorMsg, String serverMessage ) {
		parent.activity.showErrorDialog( errorMsg, serverMessage, request );
	}
}
