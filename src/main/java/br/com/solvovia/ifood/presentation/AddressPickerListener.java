/*
 * Reacts to the choices made in PreviewPaymentActivity's location selector dialog. Each handled
 * choice first dismisses that dialog if it is still attached. It then does one of three things:
 * opens address entry in zip-code search mode, asks the activity for restaurants covering a picked
 * address, or opens the address list. The started screens report back to the activity under
 * request codes 4 and 2. The login and insert-address choices do nothing here.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.presentation.view.AddressSelectionListener;

import com.miretec.webservice.model.account.Address;

import java.util.ArrayList;
import java.util.List;

class AddressPickerListener implements AddressSelectionListener {
    final PreviewPaymentActivity activity;

    AddressPickerListener(PreviewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUseMyLocation() {
        // dismiss is called only while the dialog fragment is attached to the activity.
        if (this.activity.locationSelectorDialog != null && this.activity.locationSelectorDialog.isAdded()) {
            this.activity.locationSelectorDialog.dismiss();
        }

        TrackingManager.trackNewAddress();
        Intent intent = new Intent(this.activity, AddressAddActivity.class);
        intent.putExtra("address_mode", AddressAddActivity.SEARCH_BY_ZIPCODE);
        this.activity.startActivityForResult(intent, 4);
    }

    @Override
    public void onAddressSelected(Address address, int position) {
        if (this.activity.locationSelectorDialog != null && this.activity.locationSelectorDialog.isAdded()) {
            this.activity.locationSelectorDialog.dismiss();
        }

        // A null address only closes the dialog and requests nothing.
        if (address != null) {
            this.activity.requestRestaurantsForAddress(address);
        }

    }

    @Override
    public void onAddressesLoaded(List<Address> addresses) {
        if (this.activity.locationSelectorDialog != null && this.activity.locationSelectorDialog.isAdded()) {
            this.activity.locationSelectorDialog.dismiss();
        }

        Intent intent = new Intent(this.activity, AddressListActivity.class);
        // The cast requires the list to actually be an ArrayList so it can go into the intent as a
        // serializable extra. Any other List type would throw ClassCastException here.
        intent.putExtra("addressList", (ArrayList)addresses);
        this.activity.startActivityForResult(intent, 2);
    }

    @Override
    public void onLogin() {
    }

    @Override
    public void onInsertAddress() {
    }
}
