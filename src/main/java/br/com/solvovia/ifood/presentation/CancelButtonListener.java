/*
 * Handles the cancel button of the payment-error alert built in OrderRequestCallback by dismissing
 * that alert.
 */
package br.com.solvovia.ifood.presentation;

import android.content.DialogInterface;

class CancelButtonListener implements DialogInterface.OnClickListener {
  final OrderRequestCallback callback;
  CancelButtonListener(OrderRequestCallback callback) {
    this.callback = callback;
  }
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
