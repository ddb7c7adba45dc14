/*
 * Background task that passes an address response and its address to PreviewPaymentActivity's
 * restaurant coverage handling.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;

class PaymentAddressSaveRunnable implements Runnable {
    final PaymentAddressSaveCallback callback;
    final JSONResponse response;

    PaymentAddressSaveRunnable(PaymentAddressSaveCallback callback, JSONResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // Runs on the thread started by PaymentAddressSaveCallback, not on the UI thread.
        this.callback.activity.handleRestaurantCoverage(this.response, this.callback.address);
    }
}
