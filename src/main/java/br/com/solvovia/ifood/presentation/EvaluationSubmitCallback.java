/*
 * Mirrors the loading UI of an evaluation send request on the evaluation screen, reaching the
 * activity through the click listener that started the request.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class EvaluationSubmitCallback extends RequestCallback {
    final BaseRequest request;
    final EvaluationSubmitClickListener parent;

    EvaluationSubmitCallback(final EvaluationSubmitClickListener parent, final BaseRequest request) {
        super();
        this.parent = parent;
        this.request = request;
    }

    @Override
    public void onError(final String code, final String message) {
        // Its own request is handed to the error dialog. Whether the send succeeded is judged by
        // EvaluationSubmitResponseCallback, not here.
        this.parent.activity.showErrorDialog(code, message, this.request);
    }

    @Override
    public void onProgress(final String... messages) {
        this.parent.activity.showLoadingMessage(messages);
    }

    @Override
    public void onResponse(final JSONResponse response) {
        this.parent.activity.dismissLoading();
    }

    @Override
    public void onStart() {
        this.parent.activity.showLoading();
    }
}
