/*
 * Turns a successful address-types reply into the activity's type list and spinner entries; an
 * error code, a null reply or missing data leaves both the stored list and the spinner untouched.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.location.AddressType;
import com.miretec.webservice.request.ResponseHandler;
import com.miretec.webservice.util.JsonParser;

import java.util.List;

/**
 * Address types of the Latin-American form (street, avenue...): kept for the confirm and listed
 * in the type spinner.
 */
class AddressTypesCallback extends ResponseHandler {
    final AddressAddActivity activity;

    AddressTypesCallback(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONResponse response) {
        if (response != null && "00".equals(response.getCode()) && response.getData() != null) {
            List<AddressType> types = JsonParser.parseList("addressTypes", AddressType.class, response.getData());
            // A null parse result is skipped, so a reply without a usable list keeps any types
            // loaded earlier.
            if (types != null) {
                this.activity.addressTypes = types;
                this.activity.populateAddressTypes(types);
            }
        }
    }
}
