/*
 * Receives the reply to a group search for an address and starts a new thread running
 * AddressSelectionTask. That task passes the response, the address and the reload flag on to the
 * fragment's handleGroupSearch.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.request.ResponseHandler;

class AddressSelectionHandler extends ResponseHandler {
    final RestaurantMenuFragment fragment;
    final Address address;
    final boolean reload;

    AddressSelectionHandler(RestaurantMenuFragment fragment, Address address, boolean reload) {
        this.fragment = fragment;
        this.address = address;
        this.reload = reload;
    }

    @Override
    public void onResponse(JSONResponse response) {
        new Thread(new AddressSelectionTask(this, response)).start();
    }
}
