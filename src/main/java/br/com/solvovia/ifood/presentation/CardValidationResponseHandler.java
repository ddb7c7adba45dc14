/*
 * Turns the application's enabled flag on when the card validation response code is "00" and off
 * for any other code.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class CardValidationResponseHandler extends ResponseHandler {
  final PreviewPaymentActivity activity;
  CardValidationResponseHandler(PreviewPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onResponse(JSONResponse response) {
    // A null code throws here, since equals is called on it.
    if (!response.getCode().equals("00")) {
      activity.getIfoodApplication().setEnabled(false);
    } else {
      activity.getIfoodApplication().setEnabled(true);
    }
  }
}
