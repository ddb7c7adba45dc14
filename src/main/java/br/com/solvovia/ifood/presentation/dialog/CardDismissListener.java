/*
 * Cancel button handler for the card selection dialog. It dismisses the given dialog without
 * calling the selection listener.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.app.Dialog;
import android.view.View;

class CardDismissListener implements View.OnClickListener {

  final CardSelectionDialog owner;
  final Dialog dialog;

  CardDismissListener(CardSelectionDialog owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }

}
