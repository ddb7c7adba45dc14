/*
 * Hands a finished request's response to the settings activity's handleAccountResponse. Start,
 * progress and error events are ignored, so nothing on screen reacts until a response arrives.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

class ConfigurationsForwardCallback extends RequestCallback {
    final ConfigurationsActivity activity;

    ConfigurationsForwardCallback(final ConfigurationsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(final String code, final String message) {
    }

    @Override
    public void onProgress(final String... messages) {
    }

    @Override
    public void onResponse(final JSONResponse response) {
        // The response is passed unread; checking it is left to the activity.
        this.activity.handleAccountResponse(response);
    }

    @Override
    public void onStart() {
    }
}
