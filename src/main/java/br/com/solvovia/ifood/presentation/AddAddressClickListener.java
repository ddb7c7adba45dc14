/*
 * Opens the address entry screen from the address chooser dialog, prefilled with the order's
 * current address in located-search mode, and then closes the dialog.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import br.com.solvovia.ifood.session.OrderStore;

class AddAddressClickListener implements View.OnClickListener {
    final AddressSelectionActivity activity;
    final Dialog dialog;

    AddAddressClickListener(final AddressSelectionActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddressAddActivity.class);
        intent.putExtra("address", OrderStore.getInstance().getAddress());
        intent.putExtra("address_mode", AddressAddActivity.SEARCH_BY_ADDRESS_LOCATED);
        // Request code 3 sends the entered address back to
        // AddressSelectionActivity.onActivityResult, which submits it to the server.
        activity.startActivityForResult(intent, 3);
        dialog.dismiss();
    }
}
