package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

/**
 * Saved address list: handed to the screen, which fills its list.
 */
class AddressListResponseCallback extends ResponseHandler {
    final AddressListActivity activity;

    AddressListResponseCallback(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONResponse response) {
        this.activity.processAddressResponse(response);
    }
}
