/*
 * Takes the response to an address save and, through AddressSaveRunnable, hands it with its
 * address to PreviewOrderActivity.handleGroupResponse.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.request.ResponseHandler;

class AddressSaveCallback extends ResponseHandler {

    final PreviewOrderActivity activity;
    final Address address;

    AddressSaveCallback(final PreviewOrderActivity activity, Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onResponse(final JSONResponse response) {
        // Each response starts its own thread, so the activity handler runs off the thread that
        // delivered the response.
        new Thread(new AddressSaveRunnable(this, response)).start();
    }

}
