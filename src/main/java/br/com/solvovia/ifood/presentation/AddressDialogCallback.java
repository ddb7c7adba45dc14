/*
 * Handles the three buttons of MainActivity's location-not-supported dialog. The top button
 * dismisses the dialog, the bottom button selects the address captured at construction, and the
 * middle button does nothing.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.account.Address;

import br.com.solvovia.ifood.presentation.dialog.LocationNotSupportedListener;

class AddressDialogCallback implements LocationNotSupportedListener {

    final MainActivity activity;
    final Address address;

    AddressDialogCallback(final MainActivity activity, final Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onTopButtonClick() {
        activity.locationNotSupportedDialog.dismiss();
    }

    @Override
    public void onBottomButtonClick(Address address) {
        // Selects the address stored at construction; the address argument that the dialog passes
        // in is not used.
        activity.selectAddress(this.address);
    }

    @Override
    public void onMiddleButtonClick() { }
}
