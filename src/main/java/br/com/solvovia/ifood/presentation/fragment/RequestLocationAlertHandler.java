/*
 * Ties the lifecycle of a location-list request to the host activity's loading UI. Start shows the
 * loading indicator, progress updates its message, a response dismisses it, and an error opens the
 * error dialog with the original request. Each step acts only while the fragment is added and has
 * an activity. Each casts that activity to RestaurantDetailsActivity, so any other host throws
 * ClassCastException.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.util.Log;

import br.com.solvovia.ifood.presentation.RestaurantDetailsActivity;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class RequestLocationAlertHandler extends RequestCallback {
    final RestaurantMenuFragment fragment;
    final BaseRequest request;

    RequestLocationAlertHandler(RestaurantMenuFragment fragment, BaseRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onStart() {
        Log.e(RestaurantMenuFragment.TAG, "requestLocationListByGPS: pre");
        if (this.fragment.isAdded() && this.fragment.getActivity() != null) {
            ((RestaurantDetailsActivity) this.fragment.getActivity()).showLoading();
        }
    }

    @Override
    public void onProgress(String... attributes) {
        // The progress strings are passed on unchanged as the varargs array.
        if (this.fragment.isAdded() && this.fragment.getActivity() != null) {
            ((RestaurantDetailsActivity) this.fragment.getActivity()).showLoadingMessage(attributes);
        }
    }

    @Override
    public void onResponse(JSONResponse response) {
        Log.e(RestaurantMenuFragment.TAG, "requestLocationListByGPS: post");
        if (this.fragment.isAdded() && this.fragment.getActivity() != null) {
            ((RestaurantDetailsActivity) this.fragment.getActivity()).dismissLoading();
        }
    }

    @Override
    public void onError(String title, String message) {
        Log.e(RestaurantMenuFragment.TAG, "requestLocationListByGPS: alert");
        // The stored request is handed to the error dialog so it refers back to the same request
        // object.
        if (this.fragment.isAdded() && this.fragment.getActivity() != null) {
            ((RestaurantDetailsActivity) this.fragment.getActivity()).showErrorDialog(title, message, this.request);
        }
    }
}
