/*
 * A click dismisses the dialog given at construction and changes nothing else on the payment
 * screen.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final PreviewPaymentActivity activity;
  final Dialog dialog;
  DismissClickListener(PreviewPaymentActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
