/*
 * Cancel button handler for the document dialog. It only dismisses the given dialog and leaves the
 * stored order unchanged.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.app.Dialog;
import android.view.View;

class CpfCancelClickListener implements View.OnClickListener {

  final CpfDialog owner;
  final Dialog dialog;

  CpfCancelClickListener(CpfDialog owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }

}
