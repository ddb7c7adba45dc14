package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

/**
 * Shows progress, start and finish of an address request on the activity; errors go to its shared
 * errorListener.
 */
class AddressRequestCallback
        extends RequestCallback {

    final AddressAddActivity activity;

    AddressRequestCallback(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(String... text) {
        activity.showProgress(text);
    }

    @Override
    public void onStart() {
        activity.onRequestStarted();
    }

    @Override
    public void onResponse(JSONResponse response) {
        activity.onRequestFinished();
    }

    @Override
    public void onError(String code, String message) {
        activity.showError(code, message, activity.errorListener);
    }

}
