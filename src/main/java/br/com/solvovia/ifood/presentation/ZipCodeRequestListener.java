/*
 * Shows the activity's loading UI while the zip-code and street-number lookup runs. The loader
 * appears on start, shows messages on progress and is dismissed on any response, and a failure
 * opens the error dialog.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class ZipCodeRequestListener extends RequestCallback {
    final AddressSelectionActivity activity;
    final BaseRequest request;

    ZipCodeRequestListener(final AddressSelectionActivity activity, final BaseRequest request) {
        this.activity = activity;
        // Stored so that onError can hand the failed lookup to showErrorDialog.
        this.request = request;
    }

    @Override
    public void onProgress(String... messages) {
        activity.showLoadingMessage(messages);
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
        activity.showErrorDialog(code, message, request);
    }
}
