package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.request.ResponseHandler;

/**
 * Reply to one address removal: a removed address leaves the list and is announced, then the next
 * selected address is removed.
 */
class AddressRemoveResponseCallback extends ResponseHandler {
    final AddressListActivity activity;
    final Address address;

    AddressRemoveResponseCallback(AddressListActivity activity, Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onResponse(JSONResponse response) {
        if (response != null && "00".equals(response.getCode())) {
            this.activity.addresses.remove(this.address);
            this.activity.showRemovedSnackbar();
        }
        this.activity.removeNextSelected();
    }
}
