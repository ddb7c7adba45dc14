/*
 * Body of the thread started by AddressSaveCallback; it passes the response and that callback's
 * address to PreviewOrderActivity.handleGroupResponse.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;

class AddressSaveRunnable implements Runnable {

    final AddressSaveCallback callback;
    final JSONResponse response;

    AddressSaveRunnable(final AddressSaveCallback callback, final JSONResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.activity.handleGroupResponse(response, callback.address);
    }

}
