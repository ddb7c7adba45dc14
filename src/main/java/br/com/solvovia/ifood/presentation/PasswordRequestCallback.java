/*
 * Lifecycle callback for the password-change request that ProfileSaveCallback starts. Progress
 * messages go to the activity's loading display, a response dismisses loading, and an error shows
 * the activity's error dialog with the code, the message and the request kept at construction.
 * onStart does nothing.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class PasswordRequestCallback extends RequestCallback {
    final ProfileSaveCallback callback;
    final BaseRequest request;

    PasswordRequestCallback(ProfileSaveCallback callback, BaseRequest request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onError(String code, String message) {
        this.callback.activity.showErrorDialog(code, message, this.request);
    }

    @Override
    public void onProgress(String... messages) {
        this.callback.activity.showLoadingMessage(messages);
    }

    @Override
    public void onResponse(JSONResponse response) {
        this.callback.activity.dismissLoading();
    }

    @Override
    public void onStart() {
    }
}
