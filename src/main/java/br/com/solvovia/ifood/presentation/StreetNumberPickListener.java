package br.com.solvovia.ifood.presentation;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.miretec.webservice.model.account.Address;

/**
 * Pick in the address candidates dialog. A candidate that already carries the typed street number
 * is saved; a located one (no number yet) asks for the number first.
 */
class StreetNumberPickListener implements MaterialDialog.ListCallback {
    final AddressAddActivity activity;
    final String streetNumber;

    StreetNumberPickListener(AddressAddActivity activity, String streetNumber) {
        this.activity = activity;
        this.streetNumber = streetNumber;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        dialog.dismiss();
        Address address = this.activity.addressCandidates.get(position);
        if (this.streetNumber != null) {
            this.activity.saveAddress(address);
        } else {
            this.activity.showNumberDialog(null, address);
        }
    }
}
