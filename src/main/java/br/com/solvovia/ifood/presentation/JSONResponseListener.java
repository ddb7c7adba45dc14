package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

/**
 * Request listener that only cares about the reply: every reply, failed ones included (then
 * possibly null), goes to handleResponse, and a failure is also reported to handleException.
 * Start and progress are ignored.
 */
public abstract class JSONResponseListener extends RequestCallback {

    public abstract void handleResponse(JSONResponse response);

    public abstract void handleException(Exception e);

    @Override
    public void onResponse(JSONResponse json) {
        handleResponse(json);
    }

    @Override
    public void onError(String title, String message) {
        handleException(new Exception(title + ": " + message));
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(String... values) {
    }
}
