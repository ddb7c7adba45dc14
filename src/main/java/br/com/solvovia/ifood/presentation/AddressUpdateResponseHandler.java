/*
 * Passes each response to the activity's handleZipcodeResponse together with the address string
 * given at construction, which is the same for every reply this handler receives.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class AddressUpdateResponseHandler
        extends ResponseHandler {

    final AddressAddActivity activity;
    final String address;

    AddressUpdateResponseHandler(AddressAddActivity activity, String address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onResponse(JSONResponse response) {
        activity.handleZipcodeResponse(response, address);
    }

}
