/*
 * Ties one restaurant request's lifecycle to BaseActivity's shared loading dialog: the dialog
 * opens on start, its text follows the progress messages, and it closes before the reply or the
 * error is handled.
 */
package br.com.solvovia.ifood.presentation;

import br.com.solvovia.ifood.contract.RestaurantListener;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

/**
 * Loading callbacks of loadRestaurantForAddress; the reply goes to handleRestaurantResponse with
 * the listener that asked for it.
 */
class BaseResponseCallback extends RequestCallback {
    final BaseActivity activity;
    final RestaurantListener restaurantListener;

    BaseResponseCallback(BaseActivity activity, RestaurantListener restaurantListener) {
        this.activity = activity;
        this.restaurantListener = restaurantListener;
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
        // Loading is dismissed before the reply is handled, on the error path as well.
        this.activity.dismissLoading();
        this.activity.handleRestaurantResponse(response, this.restaurantListener);
    }

    @Override
    public void onError(String title, String message) {
        this.activity.dismissLoading();
        // No request is given to the error dialog here, so it has none to resend, unlike the
        // address list's callback.
        this.activity.showErrorDialog(title, message, null);
    }
}
