package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.request.ResponseHandler;

/**
 * Coverage check of a new address: the address is returned only when the current restaurant
 * delivers there.
 */
class RestaurantsResponseCallback extends ResponseHandler {
    final AddressAddActivity activity;
    final Address address;

    RestaurantsResponseCallback(AddressAddActivity activity, Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onResponse(JSONResponse response) {
        this.activity.handleRestaurantResponse(response, this.address);
    }
}
