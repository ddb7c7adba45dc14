/*
 * A RequestCallback for PreviewOrderActivity that ignores every request event. Start, progress,
 * response and error all do nothing, so a request using it shows no loading state and reports no
 * failure to the user.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

class EmptyPreviewOrderCallback extends RequestCallback {

    final PreviewOrderActivity activity;

    EmptyPreviewOrderCallback(final PreviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // nothing
    }

    @Override
    public void onProgress(String... msg) {
        // nothing
    }

    @Override
    public void onResponse(JSONResponse response) {
        // nothing
    }

    @Override
    public void onError(String code, String message) {
        // nothing
    }

}
