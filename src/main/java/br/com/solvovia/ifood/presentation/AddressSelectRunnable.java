/*
 * Body of the thread started by AddressSelectCallback; it hands the response and the callback's
 * address to PreviewOrderActivity.handleLocationResponse.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;

class AddressSelectRunnable implements Runnable {

    final AddressSelectCallback callback;
    final JSONResponse response;

    AddressSelectRunnable(final AddressSelectCallback callback, final JSONResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.activity.handleLocationResponse(response, callback.address);
    }
}
