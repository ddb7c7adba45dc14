/*
 * On submit, checks that the evaluation is complete, builds an Evaluation from the activity's
 * order number, items, comment and visibility flag, and sends it. The send request gets
 * EvaluationSubmitCallback for the loading state and EvaluationSubmitResponseCallback for the
 * result.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;
import android.widget.Toast;

import com.alakarte.movel.R;
import com.miretec.webservice.model.restaurant.Evaluation;
import com.miretec.webservice.request.BaseRequest;

class EvaluationSubmitClickListener implements View.OnClickListener {
    final EvaluationOrderActivity activity;

    EvaluationSubmitClickListener(final EvaluationOrderActivity activity) {
        super();
        this.activity = activity;
    }

    private void submitEvaluation(final Evaluation evaluation) {
        final BaseRequest request = this.activity.getAddressManager().sendEvaluation(evaluation);
        request.setListener(new EvaluationSubmitCallback(this, request));
        request.setResponseListener(new EvaluationSubmitResponseCallback(this));
        request.start();
    }

    public void onClick(final View view) {
        if (this.activity.isEvaluationComplete()) {
            final Evaluation evaluation = new Evaluation();
            // The order number ties the evaluation to the activity's current order.
            evaluation.setOrderNumber(this.activity.order.getNumber());
            // Adds the current item to the list once, so a repeated submit does not add it
            // again.
            if (!this.activity.evaluationItems.contains(this.activity.evaluationItem)) {
                this.activity.evaluationItems.add(this.activity.evaluationItem);
            }
            evaluation.setEvaluationItens(this.activity.evaluationItems);
            // A null or empty comment is left off the evaluation rather than sent as empty text.
            if (activity.comment != null && !activity.comment.equals("")) {
                evaluation.setComment(this.activity.comment);
            }
            evaluation.setVisible(activity.isPublic);
            this.submitEvaluation(evaluation);
        }
        else {
            // When the evaluation is incomplete, only a short toast appears and nothing is sent,
            // so the user stays on the screen to finish rating.
            Toast.makeText(this.activity, R.string.pending_evaluation_incomplete, Toast.LENGTH_SHORT).show();
        }
    }
}
