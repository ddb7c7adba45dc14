package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

/**
 * Shows progress, start and finish of an address-save request on the activity; errors go to its
 * error dialog.
 */
class AddressSaveRequestCallback
        extends RequestCallback {

    final AddressAddActivity activity;

    AddressSaveRequestCallback(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(String... text) {
        activity.showLoadingMessage(text);
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onResponse(JSONResponse response) {
        activity.dismissLoading();
    }

    @Override
    public void onError(String code, String message) {
        activity.showErrorDialog(code, message, null);
    }

}
