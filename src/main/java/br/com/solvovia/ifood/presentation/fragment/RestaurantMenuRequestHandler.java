/*
 * Request callback for the menu load. Start makes the fragment's progress container visible,
 * progress and response are ignored, and errors show the host's error dialog with the fragment's
 * menuRequest.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.view.View;

import br.com.solvovia.ifood.presentation.RestaurantDetailsActivity;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

class RestaurantMenuRequestHandler extends RequestCallback {
    final RestaurantMenuFragment fragment;

    RestaurantMenuRequestHandler(RestaurantMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(String... attributes) {
    }

    @Override
    public void onStart() {
        // Uses the view field without a check, so the fragment's view must already have been
        // created.
        this.fragment.progressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(JSONResponse response) {
    }

    @Override
    public void onError(String title, String message) {
        if (this.fragment.isAdded() && this.fragment.getActivity() != null) {
            ((RestaurantDetailsActivity) this.fragment.getActivity()).showErrorDialog(title, message, this.fragment.menuRequest);
        }
    }
}
