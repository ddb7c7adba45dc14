/*
 * Toggles the CPF note row between asking for a value and clearing the shown one.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import br.com.solvovia.ifood.presentation.dialog.CpfDialog;

class CpfClickListener implements View.OnClickListener {
  final PreviewPaymentActivity activity;
  CpfClickListener(PreviewPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    // Unchecked opens CpfDialog, whose CpfCallback fills the row; checked hides and empties the
    // value view and unchecks the box.
    if (!activity.mCPFNoteCheck.isChecked()) {
      CpfDialog dialog = new CpfDialog(new CpfCallback(this));
      dialog.show(activity.getFragmentManager(), "CpfDialog");
    } else {
      activity.mCPFNoteValue.setVisibility(View.GONE);
      activity.mCPFNoteValue.setText("");
      activity.mCPFNoteCheck.setChecked(false);
    }
  }
}
