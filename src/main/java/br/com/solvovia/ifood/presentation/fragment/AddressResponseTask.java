/*
 * Runnable started on its own thread by AddressRequestHandler; it forwards the response and the
 * handler's stored address to the fragment's handleRestaurantSearch.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.JSONResponse;

class AddressResponseTask implements Runnable {
    final AddressRequestHandler owner;
    final JSONResponse response;

    AddressResponseTask(AddressRequestHandler owner, JSONResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        this.owner.fragment.handleRestaurantSearch(this.response, this.owner.address);
    }
}
