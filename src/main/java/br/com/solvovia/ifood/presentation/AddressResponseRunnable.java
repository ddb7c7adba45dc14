/*
 * Runs on the thread started by AddressResponseCallback. It passes the response and the callback's
 * address to the activity's restaurant-response handling.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;

class AddressResponseRunnable implements Runnable {

    final AddressResponseCallback callback;
    final JSONResponse response;

    AddressResponseRunnable(final AddressResponseCallback callback, final JSONResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // Reaches both the activity and the address through the callback, so both come from the
        // callback's construction.
        callback.activity.handleRestaurantResponse(response, callback.address);
    }
}
