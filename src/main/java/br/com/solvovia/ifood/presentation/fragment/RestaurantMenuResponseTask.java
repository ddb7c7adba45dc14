/*
 * Runnable posted by RestaurantMenuResponseHandler that gives the saved response to the fragment's
 * onMenuResponse when its Handler runs it.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.JSONResponse;

class RestaurantMenuResponseTask implements Runnable {
    final RestaurantMenuResponseHandler owner;
    final JSONResponse response;

    RestaurantMenuResponseTask(RestaurantMenuResponseHandler owner, JSONResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        this.owner.fragment.onMenuResponse(this.response);
    }
}
