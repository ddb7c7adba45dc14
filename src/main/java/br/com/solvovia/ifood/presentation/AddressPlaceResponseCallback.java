/*
 * Handles the server reply after an address is submitted. When the code is "00" and a "place"
 * parses, the address is stored, set on the order and tracked, and the user moves on to payment
 * preview. When no place comes back, a non-empty "addressReference" text from the same data is
 * shown in a dialog instead. Any other response is dropped without feedback.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;

import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.SafeDialog;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.request.ResponseHandler;
import com.miretec.webservice.util.JsonParser;

class AddressPlaceResponseCallback extends ResponseHandler {
    final AddressSelectionActivity activity;
    /**
     * Mode taken from the address entry screen's result, or -1 when that extra is absent. It is
     * only compared with SEARCH_BY_ADDRESS_LOCATED to choose the tracking step label.
     */
    final int addressMode;

    AddressPlaceResponseCallback(final AddressSelectionActivity activity, final int addressMode) {
        this.activity = activity;
        this.addressMode = addressMode;
    }

    @Override
    public void onResponse(JSONResponse response) {
        if (response != null && response.getCode().equals("00") && response.getData() != null) {
            Address address = JsonParser.parseObject("place", Address.class, response.getData());
            if (address != null) {
                AddressStore.getInstance().saveAddress(address, true);
                OrderStore.getInstance().getOrder().setAddress(address);
                activity.presenter.trackStep(addressMode == AddressAddActivity.SEARCH_BY_ADDRESS_LOCATED ? "Endereço Incompleto" : "Endereço Novo");
                Intent intent = new Intent(activity, PreviewPaymentActivity.class);
                // Request code 6 lets the activity close itself when payment preview returns
                // result 99 or 90.
                activity.startActivityForResult(intent, 6);
                activity.overridePendingTransition(R.anim.open_slide_left, R.anim.close_fade);
            } else {
                String reference = JsonParser.parseObject("addressReference", String.class,
                        response.getData());
                if (reference != null && !reference.isEmpty())
                    new SafeDialog(activity).setMessage(reference).setButtonText(R.string.address_locate_button_showcase_button).show();
            }
        }
    }
}
