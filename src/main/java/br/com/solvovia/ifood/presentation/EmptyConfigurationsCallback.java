/*
 * Reacts to none of a request's events: start, progress, response and error are all no-ops, though
 * it keeps a reference to the activity it was given.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

class EmptyConfigurationsCallback extends RequestCallback {
    final ConfigurationsActivity activity;

    EmptyConfigurationsCallback(final ConfigurationsActivity activity) {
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
    }

    @Override
    public void onStart() {
    }
}
