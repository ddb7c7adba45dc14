/*
 * Request callback for MainActivity that ignores start, progress and response. It reacts only to
 * errors, showing the activity's error dialog with the code, the message and the request that
 * failed.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class MainActivityRequestCallback extends RequestCallback {

    final MainActivity activity;
    final BaseRequest request;

    MainActivityRequestCallback(final MainActivity activity, final BaseRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onProgress(final String... progress) { }

    @Override
    public void onStart() { }

    @Override
    public void onResponse(final JSONResponse response) { }

    @Override
    public void onError(final String code, final String message) {
        activity.showErrorDialog(code, message, request);
    }
}
