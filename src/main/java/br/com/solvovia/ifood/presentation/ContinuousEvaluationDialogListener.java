/*
 * Answers the dialog offered after an evaluation while more orders wait. Cancelling moves on to
 * the next pending order; confirming closes the dialog and ends the evaluation screen.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Activity;

import br.com.solvovia.ifood.presentation.dialog.ContinuousEvaluationDialog;
import br.com.solvovia.ifood.presentation.dialog.EvaluationListener;

class ContinuousEvaluationDialogListener implements EvaluationListener {
    final EvaluationOrderActivity activity;
    
    ContinuousEvaluationDialogListener(final EvaluationOrderActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onEvaluationCancelled() {
        this.activity.openNextPendingOrder();
    }
    
    @Override
    public void onEvaluationConfirmed(final ContinuousEvaluationDialog dialog) {
        dialog.dismiss();
        // RESULT_OK is set before finish so that the calling activity receives it.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
