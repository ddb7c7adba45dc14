package br.com.solvovia.ifood.presentation;

import android.util.Log;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

/**
 * Background lookup of the device location's address: it shows no progress, and a failure only
 * leaves the form to be filled by hand.
 */
class LocationLookupRequestCallback extends RequestCallback {
    final AddressAddActivity activity;
    final BaseRequest request;

    LocationLookupRequestCallback(AddressAddActivity activity, BaseRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(String... messages) {
    }

    @Override
    public void onResponse(JSONResponse response) {
    }

    @Override
    public void onError(String title, String message) {
        Log.e(AddressAddActivity.TAG, "location lookup failed: " + message);
    }
}
