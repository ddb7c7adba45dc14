/*
 * Moves the evaluation screen on to the next pending order when clicked, the same action taken by
 * the skip button and by a cancelled follow-up dialog.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

class EvaluationDoneClickListener implements View.OnClickListener {
    final EvaluationOrderActivity activity;

    EvaluationDoneClickListener(final EvaluationOrderActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(final View view) {
        this.activity.openNextPendingOrder();
    }
}
