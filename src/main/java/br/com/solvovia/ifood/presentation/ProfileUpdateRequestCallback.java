/*
 * Lifecycle callback for a ProfileActivity request. Loading is shown at start, progress messages
 * are forwarded, and an error shows the activity's error dialog with the kept request. onResponse
 * does nothing, so nothing in this class dismisses the loading indicator.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class ProfileUpdateRequestCallback extends RequestCallback {
    final ProfileActivity activity;
    final BaseRequest request;

    ProfileUpdateRequestCallback(ProfileActivity activity, BaseRequest request) {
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
    }

    @Override
    public void onStart() {
        this.activity.showLoading();
    }
}
