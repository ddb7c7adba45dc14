/*
 * Lets the activity handle the response, then turns submitting back on.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

/**
 * Handles the checkout response of the order being placed.
 */
class SavePaymentCallback extends ResponseHandler {
    final PreviewPaymentActivity activity;

    SavePaymentCallback(PreviewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONResponse response) {
        this.activity.handleOrderCheckoutResponse(response);
        // Submitting is re-enabled after every response, failed or null ones included, so this
        // callback never leaves it disabled.
        this.activity.setSubmitEnabled(true);
    }
}
