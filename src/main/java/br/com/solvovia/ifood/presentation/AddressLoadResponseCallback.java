/*
 * Passes the saved-address list response, unchanged and including null or failed ones, to the
 * selection activity's handlePlaceList through its static onPlaceListLoaded bridge.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class AddressLoadResponseCallback extends ResponseHandler {
    final AddressSelectionActivity activity;

    AddressLoadResponseCallback(final AddressSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONResponse response) {
        AddressSelectionActivity.onPlaceListLoaded(activity, response);
    }
}
