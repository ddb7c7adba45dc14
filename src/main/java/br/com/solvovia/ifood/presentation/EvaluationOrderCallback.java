/*
 * Drives the evaluation screen's loading UI through a request's life: a loading view on start,
 * message updates on progress, dismissal on response, and an error dialog on failure.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class EvaluationOrderCallback extends RequestCallback {
    final EvaluationOrderActivity activity;
    final BaseRequest request;
    
    EvaluationOrderCallback(final EvaluationOrderActivity activity, final BaseRequest request) {
        super();
        this.activity = activity;
        this.request = request;
    }
    
    @Override
    public void onError(final String code, final String message) {
        // The request is handed to the error dialog along with the code and message. The loading
        // view is not dismissed on this path.
        this.activity.showErrorDialog(code, message, this.request);
    }
    
    @Override
    public void onProgress(final String... messages) {
        this.activity.showLoadingMessage(messages);
    }
    
    @Override
    public void onResponse(final JSONResponse response) {
        this.activity.dismissLoading();
    }
    
    @Override
    public void onStart() {
        this.activity.showLoading();
    }
}
