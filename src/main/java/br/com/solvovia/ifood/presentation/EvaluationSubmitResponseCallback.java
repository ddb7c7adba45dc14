/*
 * Acts on the server's answer to an evaluation send. On code 00 it drops the order from the
 * pending list and either offers to continue with the next one or moves on; any other answer, null
 * included, shows an error dialog.
 */
package br.com.solvovia.ifood.presentation;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.ResponseHandler;

class EvaluationSubmitResponseCallback extends ResponseHandler {
    final EvaluationSubmitClickListener parent;

    EvaluationSubmitResponseCallback(final EvaluationSubmitClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onResponse(final JSONResponse response) {
        if (response != null && "00".equals(response.getCode())) {
            this.parent.activity.removeCurrentFromPending();
            // The check runs after the removal, so the list holds only the orders still to rate.
            if (!this.parent.activity.pendingOrders.isEmpty()) {
                this.parent.activity.showContinuousEvaluationDialog();
            }
            else {
                this.parent.activity.openNextPendingOrder();
            }
        }
        else {
            this.parent.activity.showErrorDialog(this.parent.activity.getString(R.string.pending_evaluation_error_title), this.parent.activity.getString(R.string.pending_evaluation_error), (BaseRequest) null);
        }
    }
}
