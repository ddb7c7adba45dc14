package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.location.Location;
import com.miretec.webservice.request.ResponseHandler;

/**
 * Street search results after the number dialog: the location matching the chosen one is saved
 * with the number.
 */
class AddressUpdateResponseCallback extends ResponseHandler {
    final AddressAddActivity activity;
    final String addressNumber;
    final Location location;

    AddressUpdateResponseCallback(AddressAddActivity activity, String addressNumber, Location location) {
        this.activity = activity;
        this.addressNumber = addressNumber;
        this.location = location;
    }

    @Override
    public void onResponse(JSONResponse response) {
        this.activity.handleStreetNumberResponse(response, this.addressNumber, this.location);
    }
}
