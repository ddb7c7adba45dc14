/*
 * Handles a next-page response by starting a new thread per response that runs
 * RestaurantPageResponseTask, keeping the work off the delivering thread.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class RestaurantPageResponseHandler extends ResponseHandler {
    final RestaurantListScrollListener parent;

    RestaurantPageResponseHandler(RestaurantListScrollListener parent) {
        this.parent = parent;
    }


    @Override
    public void onResponse(final JSONResponse response) {
        new Thread(new RestaurantPageResponseTask(this, response)).start();
    }

}
