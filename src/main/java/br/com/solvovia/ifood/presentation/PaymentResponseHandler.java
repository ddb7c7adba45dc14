/*
 * Forwards every payment-options response unchanged to the activity's handlePaymentOptions, which
 * does the parsing and the screen updates.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class PaymentResponseHandler extends ResponseHandler {
  final PreviewPaymentActivity activity;
  PaymentResponseHandler(PreviewPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onResponse(JSONResponse response) {
    activity.handlePaymentOptions(response);
  }
}
