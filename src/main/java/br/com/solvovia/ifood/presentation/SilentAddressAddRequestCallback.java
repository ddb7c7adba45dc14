/*
 * Callback for a quiet street lookup: start, progress and response do nothing, and only a failure
 * reaches the user, through the activity's error dialog.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

/**
 * Street search sent after the number dialog: no progress is shown, only errors.
 */
class SilentAddressAddRequestCallback extends RequestCallback {
    final AddressAddActivity activity;

    SilentAddressAddRequestCallback(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(String... messages) {
    }

    @Override
    public void onResponse(JSONResponse response) {
    }

    @Override
    public void onError(String title, String message) {
        // Passes null as the third argument, so the dialog gets only the title and message.
        this.activity.showErrorDialog(title, message, null);
    }
}
