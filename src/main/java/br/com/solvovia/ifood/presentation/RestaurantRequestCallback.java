/*
 * Request callback for RestaurantDetailsActivity that reacts only to errors, showing the
 * activity's error dialog with the code, the message and the request kept at construction. Start,
 * progress and response show no loading from this callback.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class RestaurantRequestCallback extends RequestCallback {
    final RestaurantDetailsActivity activity;
    final BaseRequest request;

    RestaurantRequestCallback(RestaurantDetailsActivity activity, BaseRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onError(String code, String message) {
        this.activity.showErrorDialog(code, message, this.request);
    }

    @Override
    public void onProgress(String... messages) {
    }

    @Override
    public void onResponse(JSONResponse response) {
    }

    @Override
    public void onStart() {
    }
}
