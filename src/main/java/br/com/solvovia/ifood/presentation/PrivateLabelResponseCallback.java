package br.com.solvovia.ifood.presentation;

import android.view.View;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

/**
 * Menu request of the private-label home: the progress bar shows while it runs and the reply
 * fills the menu.
 */
class PrivateLabelResponseCallback extends RequestCallback {
    final MainPrivateLabelActivity activity;

    PrivateLabelResponseCallback(MainPrivateLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(String... values) {
    }

    @Override
    public void onResponse(JSONResponse response) {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.handleMenuResponse(response);
    }

    @Override
    public void onError(String title, String message) {
        this.activity.showErrorDialog(title, message, null);
    }
}
