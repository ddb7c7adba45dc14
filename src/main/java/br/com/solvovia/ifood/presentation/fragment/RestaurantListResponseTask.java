/*
 * Background task that marks the fragment's list request as finished and then parses the response
 * into the fragment.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.JSONResponse;

class RestaurantListResponseTask implements Runnable {
    final RestaurantListResponseHandler handler;
    final JSONResponse response;

    RestaurantListResponseTask(RestaurantListResponseHandler handler, JSONResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        // Cleared before parsing, so paging is unblocked as soon as the response arrives.
        handler.fragment.runningRequest = false;
        handler.fragment.parseRestaurantsResponse(response);
    }
}
