/*
 * Logs a debug line under the activity's tag, then passes a restaurant-details response to
 * RestaurantDetailsActivity. Null or failed responses are passed on too, since nothing is checked
 * here.
 */
package br.com.solvovia.ifood.presentation;

import android.util.Log;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class RestaurantDetailsCallback extends ResponseHandler {
    final RestaurantDetailsActivity activity;

    RestaurantDetailsCallback(RestaurantDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONResponse response) {
        Log.d(RestaurantDetailsActivity.TAG, "getRestaurantDetails() onResponse()");
        this.activity.handleRestaurantResponse(response);
    }
}
