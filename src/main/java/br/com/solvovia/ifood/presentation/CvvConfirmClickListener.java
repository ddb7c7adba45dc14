/*
 * Confirms the code typed into the card dialog. An empty input shows a short toast and keeps the
 * dialog open. Any other text is set as the selected card's cvv, then the dialog closes and
 * onSendOrderClicked runs.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alakarte.movel.R;

class CvvConfirmClickListener implements View.OnClickListener {
  final PreviewPaymentActivity activity;
  final EditText input;
  final Dialog dialog;
  CvvConfirmClickListener(PreviewPaymentActivity activity, EditText input, Dialog dialog) {
    this.activity = activity;
    this.input = input;
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    String cardCode = input.getText().toString();
    // Only the exact empty string is rejected; whitespace-only text is accepted.
    if ("".equals(cardCode)){
      Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.dialog_message_credit_card_no_code), Toast.LENGTH_SHORT).show();
    } else {
      activity.selectedCreditCard.setCvv(cardCode);
      dialog.dismiss();
      activity.onSendOrderClicked();
    }
  }
}
