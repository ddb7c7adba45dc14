/*
 * Response handler that hands each restaurant-list response to a worker thread for handling.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.util.Log;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class RestaurantListResponseListener
extends ResponseHandler {
    final RestaurantListFragment fragment;

    RestaurantListResponseListener(RestaurantListFragment restaurantListFragment) {
        this.fragment = restaurantListFragment;
    }

    @Override
    public void onResponse(JSONResponse response) {
        Log.e(RestaurantListFragment.TAG, "retrieveRestaurantList: onResponse");
        // A new thread per response runs RestaurantListResponseRunnable, which resets the
        // fragment's flags and parses the response off the calling thread.
        new Thread(new RestaurantListResponseRunnable(this, response)).start();
    }
}
