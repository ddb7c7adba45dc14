/*
 * Forwards a confirm click to the evaluation dialog's listener along with the dialog itself.
 * Nothing is dismissed here.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.view.View;

class EvaluationConfirmListener implements View.OnClickListener {

  final ContinuousEvaluationDialog dialog;

  EvaluationConfirmListener(ContinuousEvaluationDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.listener.onEvaluationConfirmed(dialog);
  }

}
