package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

/**
 * Hands the order submission response to the activity for handling.
 */
class OrderResponseCallback extends ResponseHandler {
    final PreviewPaymentActivity activity;

    OrderResponseCallback(PreviewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse2(JSONResponse response) {
        this.activity.handleOrderResponse(response);
    }
}
