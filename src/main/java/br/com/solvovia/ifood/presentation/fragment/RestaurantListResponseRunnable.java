package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.JSONResponse;

class RestaurantListResponseRunnable
implements Runnable {
    final RestaurantListResponseListener listener;
    final JSONResponse response;

    RestaurantListResponseRunnable(RestaurantListResponseListener restaurantListResponseListener, JSONResponse response) {
        this.listener = restaurantListResponseListener;
        this.response = response;
    }

    @Override
    public void run() {
        // Clears the running flag before handling the first page, so another request can start
        // while it is handled.
        this.listener.fragment.runningRequest = false;
        this.listener.fragment.noRestaurantsFound = true;
        this.listener.fragment.parseRestaurantsResponse(this.response);
    }
}
