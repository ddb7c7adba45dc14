/*
 * Receives the web-service response for one address and hands the response, together with that
 * address, to a newly started thread running AddressResponseRunnable. The response is therefore
 * processed off the thread that delivered it.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.request.ResponseHandler;

class AddressResponseCallback extends ResponseHandler {

    final MainActivity activity;
    final Address address;

    AddressResponseCallback(final MainActivity activity, final Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onResponse(final JSONResponse response) {
        new Thread(new AddressResponseRunnable(this, response)).start();
    }
}
