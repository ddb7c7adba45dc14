/*
 * Handles a restaurant list response by starting a new thread per response that runs
 * RestaurantListResponseTask, so parsing happens off the thread that delivered the response.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class RestaurantListResponseHandler extends ResponseHandler {
    final RestaurantListFragment fragment;

    RestaurantListResponseHandler(RestaurantListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final JSONResponse response) {
        new Thread(new RestaurantListResponseTask(this, response)).start();
    }

}
