/*
 * Takes the response to an address selection and, through AddressSelectRunnable, forwards it with
 * its address to PreviewOrderActivity.handleLocationResponse.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.request.ResponseHandler;

class AddressSelectCallback extends ResponseHandler {

    final PreviewOrderActivity activity;
    final Address address;

    AddressSelectCallback(final PreviewOrderActivity activity, final Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onResponse(final JSONResponse response) {
        // A new thread per response means the handler does not run on the thread that delivered
        // it.
        new Thread(new AddressSelectRunnable(this, response)).start();
    }

}
