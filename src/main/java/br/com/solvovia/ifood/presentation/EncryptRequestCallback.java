/*
 * Lifecycle callback for the holder-document encrypt request. Its four hooks (progress, start,
 * response and error) take no action. The response work happens in EncryptResponseHandler.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

class EncryptRequestCallback extends RequestCallback {
  final HolderDocumentClickListener clickListener;
  EncryptRequestCallback(HolderDocumentClickListener holderDocumentClickListener) {
    this.clickListener = holderDocumentClickListener;
  }
  @Override
  public void onProgress(String... messages) {
  }
  @Override
  public void onStart() {
  }
  @Override
  public void onResponse(JSONResponse response) {
  }
  @Override
  public void onError(String code, String message) {
  }
}
