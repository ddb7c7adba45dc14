/*
 * Reacts to choices in PreviewOrderActivity's address selection dialog. Each handler with a body
 * first dismisses the dialog if it is attached. It then opens the address list, the add-address
 * screen or the login screen, or searches restaurants for the chosen address. The list and add
 * screens share request code 19, so the activity receives both results under that code.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.login.view.LoginActivity;
import br.com.solvovia.ifood.presentation.view.AddressSelectionListener;

import com.miretec.webservice.model.account.Address;

import java.util.ArrayList;
import java.util.List;

class PreviewOrderAddressSelectionListener implements AddressSelectionListener {

    final PreviewOrderActivity activity;

    PreviewOrderAddressSelectionListener(final PreviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressesLoaded(List<Address> addresses) {
        // Dismiss only when the dialog exists and is attached to the activity.
        if (activity.addressSelectionDialog != null && activity.addressSelectionDialog.isAdded()) {
            activity.addressSelectionDialog.dismiss();
        }

        Intent intent = new Intent(activity, AddressListActivity.class);
        // The cast requires the loaded list to be an ArrayList at runtime; any other List type
        // throws ClassCastException here.
        intent.putExtra("addressList", (ArrayList<Address>) addresses);
        activity.startActivityForResult(intent, 19);
    }

    @Override
    public void onAddressSelected(Address address, int position) {
        if (activity.addressSelectionDialog != null && activity.addressSelectionDialog.isAdded()) {
            activity.addressSelectionDialog.dismiss();
        }

        // A null address only closes the dialog and starts no search.
        if (address != null) {
            activity.searchRestaurantsByAddress(address);
        }
    }

    @Override
    public void onUseMyLocation() {
    }

    @Override
    public void onInsertAddress() {
        if (activity.addressSelectionDialog != null && activity.addressSelectionDialog.isAdded()) {
            activity.addressSelectionDialog.dismiss();
        }
        TrackingManager.trackNewAddress();
        Intent intent = new Intent(activity, AddressAddActivity.class);
        intent.putExtra("address_mode", AddressAddActivity.SEARCH_BY_ZIPCODE);
        activity.startActivityForResult(intent, 19);
    }

    @Override
    public void onLogin() {
        if (activity.addressSelectionDialog != null && activity.addressSelectionDialog.isAdded()) {
            activity.addressSelectionDialog.dismiss();
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        // Login is started without a request code, so the activity gets no result callback from
        // it.
        activity.startActivity(intent);
    }

}
