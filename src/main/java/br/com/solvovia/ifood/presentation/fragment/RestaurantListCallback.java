/*
 * Request callback that keeps the fragment's runningRequest flag and mCurrentRequest in step with
 * one request's lifecycle; the start and response hooks only log besides this.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.util.Log;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class RestaurantListCallback
extends RequestCallback {
    final RestaurantListFragment fragment;
    final BaseRequest request;

    RestaurantListCallback(RestaurantListFragment restaurantListFragment, BaseRequest baseRequest) {
        this.fragment = restaurantListFragment;
        this.request = baseRequest;
    }

    @Override
    public void onError(String code, String message) {
        // Only the flag is cleared on error; mCurrentRequest still holds this request, which is
        // what NoConnectionRetryListener restarts.
        this.fragment.runningRequest = false;
    }

    @Override
    public void onProgress(String ... arrstring) {
    }

    @Override
    public void onResponse(JSONResponse response) {
        Log.e(RestaurantListFragment.TAG, "retrieveRestaurantList: post");
    }

    @Override
    public void onStart() {
        Log.e(RestaurantListFragment.TAG, "retrieveRestaurantList: pre");
        this.fragment.runningRequest = true;
        // Recording the request here is what lets the retry listener restart it later.
        this.fragment.mCurrentRequest = this.request;
    }

}
