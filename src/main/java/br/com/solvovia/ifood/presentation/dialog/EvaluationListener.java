/*
 * Callbacks for cancelling or confirming a continuous evaluation dialog.
 */
package br.com.solvovia.ifood.presentation.dialog;

public interface EvaluationListener {

  void onEvaluationCancelled();

  void onEvaluationConfirmed(ContinuousEvaluationDialog dialog);

}
