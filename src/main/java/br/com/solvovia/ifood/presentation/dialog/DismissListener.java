/*
 * Cancel handler for the payment selection dialog. It only dismisses the dialog it was given and
 * never uses the owner.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.app.Dialog;
import android.view.View;

class DismissListener implements View.OnClickListener {

  final PaymentSelectionDialog owner;
  final Dialog dialog;

  DismissListener(PaymentSelectionDialog owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }

}
