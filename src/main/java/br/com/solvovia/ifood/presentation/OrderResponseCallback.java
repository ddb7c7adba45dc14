package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

/**
 * Hands the delivery-fee response of the order to the activity for handling.
 */
class OrderResponseCallback extends ResponseHandler {
    final PreviewPaymentActivity activity;

    OrderResponseCallback(PreviewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONResponse response) {
        this.activity.handleDeliveryFeeResponse(response);
    }
}
