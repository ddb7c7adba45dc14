/*
 * Ties a payment request's lifecycle to PreviewPaymentActivity's loading UI: start shows it,
 * progress updates its message, and a response dismisses it.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class PaymentRequestCallback extends RequestCallback {

    final PreviewPaymentActivity activity;
    final BaseRequest request;

    PaymentRequestCallback(final PreviewPaymentActivity activity, final BaseRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onProgress(String... msg) {
        activity.showLoadingMessage(msg);
    }

    @Override
    public void onResponse(JSONResponse response) {
        activity.dismissLoading();
    }

    @Override
    public void onError(String code, String message) {
        // On error, loading is not dismissed here; the stored request goes to the error dialog
        // with the code and message.
        activity.showErrorDialog(code, message, request);
    }

}
