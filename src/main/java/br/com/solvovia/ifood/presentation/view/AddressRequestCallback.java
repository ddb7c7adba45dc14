/*
 * Request callback whose one effect is hiding the selection's list progress indicator once a
 * response arrives; start, progress and error events change nothing.
 */
package br.com.solvovia.ifood.presentation.view;

import android.view.View;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

/**
 * Callback for Addresses request
 * 
 */
class AddressRequestCallback extends RequestCallback {

	final CardAddressSelection selection;

	AddressRequestCallback(CardAddressSelection selection) {
		this.selection = selection;
	}

	@Override
	public void onProgress(String... args) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResponse(JSONResponse response) {
		// Hidden for every response, whatever its content.
		selection.mCardLocationSelectListProgress.setVisibility(View.GONE);
	}

	@Override
	public void onError(String errorCode, String message) {
	}
}
