/*
 * Passes every response, including a null or failed one, straight to showAddressOptions with true
 * and no third argument. Any checking of the response is left to that method.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class AddressRefreshCallback extends ResponseHandler {
    final AddressAddActivity activity;

    AddressRefreshCallback(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONResponse response) {
        this.activity.showAddressOptions(response, true, null);
    }
}
