/*
 * Request callback for PreviewPaymentActivity that shows no loading or progress. Only an error
 * surfaces, as the activity's error dialog with the code, the message and the request stored at
 * construction.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class SilentRequestCallback extends RequestCallback {
    final PreviewPaymentActivity activity;
    final BaseRequest request;

    SilentRequestCallback(PreviewPaymentActivity activity, BaseRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onError(String code, String message) {
        this.activity.showErrorDialog(code, message, this.request);
    }

    @Override
    public void onProgress(String... messages) {
    }

    @Override
    public void onResponse(JSONResponse response) {
    }

    @Override
    public void onStart() {
    }
}
