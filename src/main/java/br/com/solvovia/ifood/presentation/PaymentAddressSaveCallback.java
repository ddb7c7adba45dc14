/*
 * Receives the response of an address request and hands it, together with the address it was
 * started for, to PaymentAddressSaveRunnable on a new thread.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.request.ResponseHandler;

class PaymentAddressSaveCallback extends ResponseHandler {
    final PreviewPaymentActivity activity;
    final Address address;

    PaymentAddressSaveCallback(PreviewPaymentActivity activity, Address address) {
        this.activity = activity;
        this.address = address;
    }

    /**
     * The coverage handling runs off the calling thread, so any view work in it has to be posted
     * back to the UI thread.
     */
    @Override
    public void onResponse(JSONResponse response) {
        (new Thread(new PaymentAddressSaveRunnable(this, response))).start();
    }
}
