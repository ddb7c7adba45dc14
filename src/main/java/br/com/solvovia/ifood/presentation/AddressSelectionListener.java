/*
 * Handles a row tapped in the address chooser. An address with an id is saved, set on the order
 * and leads to payment preview, while one without an id opens address entry in located mode. The
 * dialog is dismissed in both cases. History-cleared and delete events do nothing.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Dialog;
import android.content.Intent;

import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.presentation.adapter.AddressListener;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Address;

class AddressSelectionListener implements AddressListener {
    final AddressSelectionActivity activity;
    final Dialog dialog;

    AddressSelectionListener(final AddressSelectionActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onHistoryCleared() {
    }

    @Override
    public void onAddressSelected(Address address, int position) {
        // Only a null id sends the user to entry; any non-null id, including 0, goes straight to
        // payment.
        if (address.getAddressId() != null) {
            activity.presenter.trackStep("Endereço Completo");
            AddressStore.getInstance().saveAddress(address, true);
            OrderStore.getInstance().setAddress(address);
            Intent intent = new Intent(activity, PreviewPaymentActivity.class);
            activity.startActivityForResult(intent, 6);
            activity.overridePendingTransition(R.anim.open_slide_left, R.anim.close_fade);
        } else {
            Intent intent = new Intent(activity, AddressAddActivity.class);
            intent.putExtra("address", address);
            intent.putExtra("address_mode", AddressAddActivity.SEARCH_BY_ADDRESS_LOCATED);
            // Request code 3 returns the entered address to onActivityResult, which submits it.
            activity.startActivityForResult(intent, 3);
        }
        dialog.dismiss();
    }

    @Override
    public void onAddressDeleted(Address address, int position) {
    }
}
