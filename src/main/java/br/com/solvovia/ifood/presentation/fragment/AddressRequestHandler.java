/*
 * Receives the reply to a restaurant search made for one address. It starts a new thread running
 * AddressResponseTask, so the fragment's handleRestaurantSearch gets the response and that address
 * off the thread that delivered it.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.request.ResponseHandler;

class AddressRequestHandler extends ResponseHandler {
    final RestaurantMenuFragment fragment;
    final Address address;

    AddressRequestHandler(RestaurantMenuFragment fragment, Address address) {
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public void onResponse(JSONResponse response) {
        new Thread(new AddressResponseTask(this, response)).start();
    }
}
