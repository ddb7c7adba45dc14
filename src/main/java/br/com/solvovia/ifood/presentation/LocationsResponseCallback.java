/*
 * Passes the location lookup response, started from handlePlaceList's zip-code branch, unchanged
 * to the activity's handleLocationList through its static onLocationsLoaded bridge.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class LocationsResponseCallback extends ResponseHandler {
    final AddressSelectionActivity activity;

    LocationsResponseCallback(final AddressSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONResponse response) {
        AddressSelectionActivity.onLocationsLoaded(activity, response);
    }
}
