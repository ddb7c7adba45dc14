package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

/**
 * Handles the save-payment response by feeding it to the delivery-fee handling.
 */
class SavePaymentCallback extends ResponseHandler {
    final PreviewPaymentActivity activity;

    SavePaymentCallback(PreviewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse2(JSONResponse response) {
        this.activity.handleDeliveryFeeResponse(response);
        // Submit is re-enabled only after the response has been handled.
        this.activity.setSubmitEnabled(true);
    }
}
