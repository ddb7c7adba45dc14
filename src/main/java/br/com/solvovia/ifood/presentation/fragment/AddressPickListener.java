/*
 * Handles a tap on one entry of the address list dialog by recording analytics for the choice and
 * passing the chosen address to the fragment's street-number step, then closing the dialog.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.view.View;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;

import com.miretec.webservice.model.account.Address;

import java.util.List;

class AddressPickListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {
    final RestaurantMenuFragment fragment;
    final List addresses;

    AddressPickListener(RestaurantMenuFragment fragment, List addresses) {
        this.fragment = fragment;
        this.addresses = addresses;
    }

    @Override
    public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // The position is sent as text along with the list size, so picking the third of five
        // entries tracks "2" and 5.
        TrackingManager.trackGpsAddressSelection(String.valueOf(position), this.addresses.size());
        TrackingManager.trackNewAddress();
        this.fragment.showStreetNumberDialog((Address) this.addresses.get(position));
        dialog.dismiss();
    }
}
