/*
 * Request callback for the evaluations screen. Start, progress and response events do nothing, and
 * only errors are handled: the code, the message and the stored request go to the hosting
 * activity's error dialog.
 */
package br.com.solvovia.ifood.presentation.fragment;

import br.com.solvovia.ifood.presentation.BaseActivity;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class ErrorCallback extends RequestCallback {
    final EvaluationsFragment fragment;
    final BaseRequest callback;

    ErrorCallback(EvaluationsFragment fragment, BaseRequest baseRequest) {
        this.fragment = fragment;
        this.callback = baseRequest;
    }

    @Override
    public void onProgress(String... messages) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResponse(JSONResponse response) {
    }

    @Override
    public void onError(String code, String message) {
        // isAdded skips the dialog when the fragment is detached, because getActivity could then
        // be null and the cast and call would fail.
        if (this.fragment.isAdded()) {
            ((BaseActivity) this.fragment.getActivity()).showErrorDialog(code, message, this.callback);
        }

    }
}
