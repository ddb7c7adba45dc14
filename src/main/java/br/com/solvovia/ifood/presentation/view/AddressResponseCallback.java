/*
 * Response handler that passes each addresses response unchanged to the owning selection's
 * showAddresses.
 */
package br.com.solvovia.ifood.presentation.view;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

/**
 * Response callback for Addresses request
 * 
 */
class AddressResponseCallback extends ResponseHandler {

	final CardAddressSelection selection;

	AddressResponseCallback(CardAddressSelection selection) {
		this.selection = selection;
	}

	@Override
	public void onResponse(JSONResponse response) {
		// No parsing or status check happens here; the whole response goes on.
		selection.showAddresses(response);
	}
}
