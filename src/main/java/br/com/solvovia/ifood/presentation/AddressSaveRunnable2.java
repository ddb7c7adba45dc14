package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;

/**
 * Carries the response and address into the coverage check on a worker thread.
 */
class AddressSaveRunnable2 implements Runnable {
    final AddressSaveCallback2 callback;
    final JSONResponse response;

    AddressSaveRunnable2(AddressSaveCallback2 callback, JSONResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // Runs off the UI thread; view updates must be posted by the callee.
        this.callback.activity.handleRestaurantCoverage(this.response, this.callback.address);
    }
}
