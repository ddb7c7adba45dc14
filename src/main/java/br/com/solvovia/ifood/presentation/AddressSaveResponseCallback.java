package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

/**
 * Street search results of addAddress: the found locations are offered as candidates with the
 * typed number.
 */
class AddressSaveResponseCallback extends ResponseHandler {
    final AddressAddActivity activity;
    final String addressNumber;

    AddressSaveResponseCallback(AddressAddActivity activity, String addressNumber) {
        this.activity = activity;
        this.addressNumber = addressNumber;
    }

    @Override
    public void onResponse2(JSONResponse response) {
        this.activity.showAddressOptions(response, false, this.addressNumber);
    }
}
