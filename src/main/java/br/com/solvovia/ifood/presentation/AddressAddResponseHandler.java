/*
 * Passes each response to the activity's handleAddressResponse together with the address string
 * given at construction, so every reply is handled with that same address text.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class AddressAddResponseHandler
        extends ResponseHandler {

    final AddressAddActivity activity;
    final String address;

    AddressAddResponseHandler(AddressAddActivity activity, String address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onResponse(JSONResponse response) {
        activity.handleAddressResponse(response, address);
    }

}
