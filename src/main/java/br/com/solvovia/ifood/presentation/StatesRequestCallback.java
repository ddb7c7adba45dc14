package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

/**
 * Loading callbacks of the state list request; a failure can be retried from the error dialog.
 */
class StatesRequestCallback extends RequestCallback {
    final AddressAddActivity activity;
    final BaseRequest request;

    StatesRequestCallback(AddressAddActivity activity, BaseRequest request) {
        this.activity = activity;
        this.request = request;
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
        // The request is passed along so the error dialog can restart it.
        this.activity.dismissLoading();
        this.activity.showErrorDialog(title, message, this.request);
    }
}
