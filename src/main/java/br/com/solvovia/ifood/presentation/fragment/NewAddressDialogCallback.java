/*
 * Answers the buttons of the location-not-supported dialog for a new address. The top button
 * closes the dialog, sets the stored address on the order, saves it and restarts at MainActivity,
 * finishing the current activity. The bottom button closes the dialog and opens a fresh address
 * selector wired to the fragment's selectorListener, with the single-restaurant message. The
 * middle button does nothing.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.content.Intent;
import android.os.Bundle;

import br.com.solvovia.ifood.presentation.MainActivity;
import br.com.solvovia.ifood.presentation.dialog.AddressSelectionDialog;
import br.com.solvovia.ifood.presentation.dialog.LocationNotSupportedListener;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Address;

class NewAddressDialogCallback implements LocationNotSupportedListener {
    final RestaurantMenuFragment fragment;
    final Address address;

    NewAddressDialogCallback(RestaurantMenuFragment fragment, Address address) {
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public void onTopButtonClick() {
        if (this.fragment.locationNotSupportedDialog != null) {
            this.fragment.locationNotSupportedDialog.dismiss();
        }
        OrderStore.getInstance().setAddress(this.address);
        AddressStore.getInstance().saveAddress(this.address, true);
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), MainActivity.class));
        // getActivity() is used without a null check, so this runs safely only while the fragment
        // is attached.
        this.fragment.getActivity().finish();
    }

    @Override
    public void onMiddleButtonClick() {
    }

    @Override
    public void onBottomButtonClick(Address address) {
        if (this.fragment.locationNotSupportedDialog != null) {
            this.fragment.locationNotSupportedDialog.dismiss();
        }
        // The new dialog replaces the fragment's locationSelectorDialog reference, so later
        // dismiss checks that read that field act on this dialog.
        this.fragment.locationSelectorDialog = new AddressSelectionDialog();
        this.fragment.locationSelectorDialog.setListener(this.fragment.selectorListener);
        this.fragment.locationSelectorDialog.show(this.fragment.getActivity().getFragmentManager(), AddressSelectionDialog.class.getSimpleName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", this.fragment.getResources().getString(R.string.home_card_location_selector_message_single_restaurant));
        this.fragment.locationSelectorDialog.setArguments(bundle);
    }
}
