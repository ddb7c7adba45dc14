/*
 * First OK handler of the document dialog, which only dismisses it. onStart replaces it when a
 * listener is set.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.app.Dialog;
import android.view.View;

class CpfOkClickListener implements View.OnClickListener {

  final CpfDialog owner;
  final Dialog dialog;

  CpfOkClickListener(CpfDialog owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }

}
