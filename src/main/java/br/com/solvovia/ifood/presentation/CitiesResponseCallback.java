package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

/**
 * City list of the selected state; the given city, when not null, is selected once the list
 * arrives.
 */
class CitiesResponseCallback extends ResponseHandler {
    final AddressAddActivity activity;
    final String city;

    CitiesResponseCallback(AddressAddActivity activity, String city) {
        this.activity = activity;
        this.city = city;
    }

    @Override
    public void onResponse(JSONResponse response) {
        this.activity.handleCitiesResponse(response, this.city);
    }
}
