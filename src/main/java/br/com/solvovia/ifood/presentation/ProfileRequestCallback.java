/*
 * Lifecycle callback for a ProfileActivity request. Loading is shown at start, progress messages
 * are forwarded, and a response dismisses loading. An error shows the activity's error dialog with
 * the code, the message and the request kept at construction.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class ProfileRequestCallback extends RequestCallback {
    final ProfileActivity activity;
    final BaseRequest request;

    ProfileRequestCallback(ProfileActivity activity, BaseRequest request) {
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
