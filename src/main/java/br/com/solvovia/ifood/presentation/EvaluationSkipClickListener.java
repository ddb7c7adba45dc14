/*
 * Skips the current order on click by asking the evaluation activity to open the next pending
 * order.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

class EvaluationSkipClickListener implements View.OnClickListener {
    final EvaluationOrderActivity activity;
    
    EvaluationSkipClickListener(final EvaluationOrderActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.openNextPendingOrder();
    }
}
