package br.com.solvovia.ifood.presentation;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.miretec.webservice.request.BaseRequest;

/**
 * Positive button of the error dialog: starts the failed request again, when there is one.
 */
class RequestRetryListener implements MaterialDialog.SingleButtonCallback {
    final BaseActivity activity;
    final BaseRequest request;

    RequestRetryListener(BaseActivity activity, BaseRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        if (this.request != null) {
            this.request.start();
        }
    }
}
