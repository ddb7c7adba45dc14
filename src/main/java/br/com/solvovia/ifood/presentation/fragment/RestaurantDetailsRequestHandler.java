/*
 * Error-only request callback: start, progress and response are no-ops, and an error is shown
 * through the host activity's error dialog with the stored request.
 */
package br.com.solvovia.ifood.presentation.fragment;

import br.com.solvovia.ifood.presentation.RestaurantDetailsActivity;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class RestaurantDetailsRequestHandler extends RequestCallback {
    final RestaurantMenuFragment fragment;
    final BaseRequest request;

    RestaurantDetailsRequestHandler(RestaurantMenuFragment fragment, BaseRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(String... attributes) {
    }

    @Override
    public void onResponse(JSONResponse response) {
    }

    @Override
    public void onError(String title, String message) {
        // getActivity() is null once the fragment is detached, which is checked here. A non-null
        // host must be a RestaurantDetailsActivity or the cast throws.
        RestaurantDetailsActivity activity = (RestaurantDetailsActivity) this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.showErrorDialog(title, message, this.request);
    }
}
