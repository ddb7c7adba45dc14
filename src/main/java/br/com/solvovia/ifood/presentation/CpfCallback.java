/*
 * Stores the value entered in CpfDialog on the shared order. It also marks the CPF note row as
 * filled by checking its box and showing the value view with that text.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import br.com.solvovia.ifood.presentation.dialog.CpfListener;
import br.com.solvovia.ifood.session.OrderStore;

class CpfCallback implements CpfListener {
  final CpfClickListener clickListener;
  CpfCallback(CpfClickListener clickListener) {
    this.clickListener = clickListener;
  }
  @Override
  public void onCpfEntered(String cpf) {
    OrderStore.getInstance().getOrder().setCPF(cpf);
    clickListener.activity.mCPFNoteCheck.setChecked(true);
    clickListener.activity.mCPFNoteValue.setVisibility(View.VISIBLE);
    clickListener.activity.mCPFNoteValue.setText(cpf);
  }
}
