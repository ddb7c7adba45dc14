/*
 * Forwards a cancel click to the evaluation dialog's listener without dismissing anything itself.
 * That listener must be non-null.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.view.View;

class EvaluationCancelListener implements View.OnClickListener {

  final ContinuousEvaluationDialog dialog;

  EvaluationCancelListener(ContinuousEvaluationDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.listener.onEvaluationCancelled();
  }

}
