package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

/**
 * Hands the delivery-fee response of the cart on to the activity.
 */
class PreviewOrderResponseCallback extends ResponseHandler {

    final PreviewOrderActivity activity;

    PreviewOrderResponseCallback(final PreviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONResponse response) {
        activity.handleDeliveryFeeResponse(response);
    }

}
