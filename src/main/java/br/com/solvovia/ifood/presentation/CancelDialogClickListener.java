/*
 * A click closes the dialog given at construction; nothing else on the payment screen changes.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
  final PreviewPaymentActivity activity;
  final Dialog dialog;
  CancelDialogClickListener(PreviewPaymentActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
