/*
 * Drives PreviewOrderActivity's loading dialog for the group search: it is shown on start, its
 * text is updated on progress, and it is closed on reply or error.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

/**
 * Loading dialog of the search for another restaurant of the cart restaurant's group.
 */
class GroupSearchListener extends RequestCallback {
    final PreviewOrderActivity activity;

    GroupSearchListener(PreviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.showLoading();
    }

    @Override
    public void onProgress(String... messages) {
        this.activity.showLoadingMessage(messages);
    }

    @Override
    public void onResponse(JSONResponse response) {
        // The reply is not read here; this callback only ends the loading state.
        this.activity.dismissLoading();
    }

    @Override
    public void onError(String title, String message) {
        // The error title and message are not shown from here; the dialog just closes.
        this.activity.dismissLoading();
    }
}
