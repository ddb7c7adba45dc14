/*
 * Request callback that only sets loadingPreviousOrders to true on start. UserAreaResponseCallback
 * resets the flag when the response arrives, and onError leaves it untouched.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

class UserAreaLoadingCallback extends RequestCallback {
    final UserAreaFragment fragment;

    UserAreaLoadingCallback(UserAreaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        this.fragment.loadingPreviousOrders = true;
    }

    @Override
    public void onProgress(String... messages) {
    }

    @Override
    public void onResponse(JSONResponse response) {
    }

    @Override
    public void onError(String code, String message) {
    }
}
