/*
 * Ties a web request's lifecycle to the address form's loading view. The view appears on start,
 * shows each progress message and closes when a response arrives. An error opens a dialog that
 * carries the failed request.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class AddressRequestProgressCallback extends RequestCallback {
    final AddressAddActivity activity;
    final BaseRequest request;

    AddressRequestProgressCallback(AddressAddActivity activity, BaseRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onStart() {
        this.activity.showLoading();
    }

    @Override
    public void onProgress(String... messages) {
        // All progress strings are passed on together as one array.
        this.activity.showLoadingMessage(messages);
    }

    @Override
    public void onResponse(JSONResponse response) {
        this.activity.dismissLoading();
    }

    @Override
    public void onError(String title, String message) {
        this.activity.showErrorDialog(title, message, this.request);
    }
}
