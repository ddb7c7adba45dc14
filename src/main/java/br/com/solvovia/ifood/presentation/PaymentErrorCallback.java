/*
 * Lifecycle callback that reacts only to errors: start, progress and response take no action. An
 * error opens the activity's error dialog with the code, the message and versionCheckRequest.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

class PaymentErrorCallback extends RequestCallback {
  final PreviewPaymentActivity activity;
  PaymentErrorCallback(PreviewPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onProgress(String... messages) {
    // do nothing
  }
  @Override
  public void onStart() {
    // do nothing
  }
  @Override
  public void onResponse(JSONResponse response) {
    // do nothing
  }
  @Override
  public void onError(String code, String message) {
    activity.showErrorDialog(code, message, activity.versionCheckRequest);
  }
}
