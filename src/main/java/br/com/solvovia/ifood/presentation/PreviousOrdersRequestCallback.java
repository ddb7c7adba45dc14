/*
 * Lifecycle callback for the previous-orders request. Loading is shown at start, progress messages
 * update it, and a response dismisses it. An error shows the activity's error dialog with the
 * code, the message and the stored request.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class PreviousOrdersRequestCallback extends RequestCallback {
    final PreviousOrdersActivity activity;
    /**
     * The request is kept only to pass to showErrorDialog on error.
     */
    final BaseRequest request;

    PreviousOrdersRequestCallback(PreviousOrdersActivity activity, BaseRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onError(String code, String message) {
        this.activity.showErrorDialog(code, message, this.request);
    }

    @Override
    public void onProgress(String... messages) {
        this.activity.showLoadingMessage(messages);
    }

    @Override
    public void onResponse(JSONResponse response) {
        this.activity.dismissLoading();
    }

    @Override
    public void onStart() {
        this.activity.showLoading();
    }
}
