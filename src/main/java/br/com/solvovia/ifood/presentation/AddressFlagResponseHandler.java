/*
 * Passes each response to the activity's showAddressOptions with a fixed false flag and the
 * address string given at construction, which is the same for every reply.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class AddressFlagResponseHandler
        extends ResponseHandler {

    final AddressAddActivity activity;
    final String address;

    AddressFlagResponseHandler(AddressAddActivity activity, String address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onResponse(JSONResponse response) {
        activity.showAddressOptions(response, false, address);
    }

}
