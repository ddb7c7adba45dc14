package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

/**
 * Loading callbacks of the street search sent by addAddress; errors show the error dialog.
 */
class AddressAddRequestCallback2 extends RequestCallback {
    final AddressAddActivity activity;

    AddressAddRequestCallback2(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.showLoading();
    }

    @Override
    public void onProgress(String... messages) {
        this.activity.showLoadingMessage(messages);
    }

    @Override
    public void onResponse(JSONResponse response) {
        this.activity.dismissLoading();
    }

    @Override
    public void onError(String title, String message) {
        this.activity.dismissLoading();
        this.activity.showErrorDialog(title, message, null);
    }
}
