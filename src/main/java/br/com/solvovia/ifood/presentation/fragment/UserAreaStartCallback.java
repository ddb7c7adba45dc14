/*
 * Request callback that only sets the user area's loadingOrders flag when a request starts.
 * UserAreaOrderCallback clears it on response, and the other events, errors included, do nothing.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

class UserAreaStartCallback extends RequestCallback {
    final UserAreaFragment fragment;

    UserAreaStartCallback(UserAreaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        this.fragment.loadingOrders = true;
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
