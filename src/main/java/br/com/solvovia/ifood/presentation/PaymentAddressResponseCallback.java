/*
 * Handles an address lookup response for PreviewPaymentActivity. When the code is "00" and data is
 * present, a parsed "place" is saved in AddressStore, set as the address of the shared order, and
 * used to request restaurants. When no place can be parsed, a non-empty "addressReference" string
 * from the same data is shown in a dialog instead.
 */
package br.com.solvovia.ifood.presentation;

import com.alakarte.movel.R;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.request.ResponseHandler;

import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.SafeDialog;

class PaymentAddressResponseCallback extends ResponseHandler {
    final PreviewPaymentActivity activity;

    PaymentAddressResponseCallback(PreviewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONResponse response) {
        // A null response, any other code, or missing data is dropped with no dialog.
        if (response != null && response.getCode().equals("00") && response.getData() != null) {
            Address address = JsonParser.parseObject("place", Address.class, response.getData());
            if (address != null) {
                // The address is saved before the order is updated and restaurants are requested,
                // so those later steps run after AddressStore already holds it.
                AddressStore.getInstance().saveAddress(address, true);
                OrderStore.getInstance().getOrder().setAddress(address);
                this.activity.requestRestaurantsForAddress(address);
            } else {
                String reference = JsonParser.parseObject("addressReference", String.class, response.getData());
                // A null or empty reference shows nothing.
                if (reference != null && !reference.isEmpty()) {
                    (new SafeDialog(this.activity)).setMessage(reference).setPositiveText(R.string.address_locate_button_showcase_button).show();
                }
            }
        }

    }
}
