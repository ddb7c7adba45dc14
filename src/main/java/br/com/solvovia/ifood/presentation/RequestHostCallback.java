/*
 * Ties a request's lifecycle to the loading indicator of the activity reached through a
 * CreditCardSubmitListener. Start shows the indicator, progress updates its message, and a
 * response dismisses it. An error shows the error dialog with the request that failed.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class RequestHostCallback extends RequestCallback {

    final CreditCardSubmitListener host;
    final BaseRequest request;

    RequestHostCallback(final CreditCardSubmitListener host, final BaseRequest request) {
        this.host = host;
        this.request = request;
    }

    @Override
    public void onStart() {
        this.host.activity.showLoading();
    }

    @Override
    public void onProgress(final String... progress) {
        // Passes the progress strings through unchanged as the loading message.
        this.host.activity.showLoadingMessage(progress);
    }

    @Override
    public void onResponse(final JSONResponse response) {
        this.host.activity.dismissLoading();
    }

    @Override
    public void onError(final String code, final String message) {
        this.host.activity.showErrorDialog(code, message, request);
    }
}
