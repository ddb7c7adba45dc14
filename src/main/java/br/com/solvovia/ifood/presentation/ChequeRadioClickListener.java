/*
 * Makes a click on the cheque radio toggle cheque as the selected payment type.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

class ChequeRadioClickListener implements View.OnClickListener {
  final PreviewPaymentActivity activity;
  ChequeRadioClickListener(PreviewPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    // Captured before resetPaymentSelection runs; if it was unchecked, cheque is checked and
    // selected, otherwise the click ends with the reset.
    boolean isChecked = activity.mChequeRadio.isChecked();
    activity.resetPaymentSelection();
    if(!isChecked) {
      activity.mChequeRadio.setChecked(true);
      activity.selectedPaymentType = activity.chequePaymentType;
    }
  }
}
