/*
 * Request callback whose only effect is setting the user area's loadingFavorites flag when the
 * request starts. OrderResponseTask clears the flag when the response is applied, and onError
 * leaves it set.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

class UserAreaFinishCallback extends RequestCallback {
    final UserAreaFragment fragment;

    UserAreaFinishCallback(UserAreaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        this.fragment.loadingFavorites = true;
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
