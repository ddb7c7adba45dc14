/*
 * Confirms the holder document typed into the card dialog. An empty input shows the document name
 * as a toast. Otherwise the document is set on the selected card and an encrypt request starts.
 * This listener is passed to both handlers so they reach the activity and the dialog.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.miretec.webservice.request.BaseRequest;

class HolderDocumentClickListener implements View.OnClickListener {
  final PreviewPaymentActivity activity;
  final EditText input;
  final Dialog dialog;
  HolderDocumentClickListener(PreviewPaymentActivity activity, EditText input, Dialog dialog) {
    this.activity = activity;
    this.input = input;
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    String holderDocument = input.getText().toString();
    if ("".equals(holderDocument)) {
      Toast.makeText(activity.getBaseContext(), activity.socialSecurityDocumentName, Toast.LENGTH_SHORT).show();
    } else {
      activity.selectedCreditCard.setHolderDocument(holderDocument);

      // The dialog is not closed here; EncryptResponseHandler closes it and sends the order on a
      // "00" response.
      BaseRequest request = activity.getAddressManager().createRequest("ifood.android.cc.encrypt");
      request.setListener(new EncryptRequestCallback(this));
      request.setResponseListener(new EncryptResponseHandler(this));
      request.start();
    }
  }
}
