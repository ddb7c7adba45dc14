package br.com.solvovia.ifood.presentation;

import android.content.Intent;

import br.com.solvovia.ifood.mvp.login.view.LoginActivity;
import br.com.solvovia.ifood.presentation.view.AddressSelectionListener;

import com.miretec.webservice.model.account.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * Address card and dialog of the home screen. The card's buttons arrive as onUseMyLocation (use my
 * location), onInsertAddress (type an address) and onLogin (log in); a picked address is
 * checked against the cart before the screen switches to it.
 */
class AddressSelectionCallback implements AddressSelectionListener {
    final MainActivity activity;

    AddressSelectionCallback(MainActivity activity) {
        this.activity = activity;
    }

    private void dismissDialog() {
        if (this.activity.addressDialog != null && this.activity.addressDialog.isAdded()) {
            this.activity.addressDialog.dismiss();
        }
    }

    @Override
    public void onAddressesLoaded(List<Address> addressList) {
        dismissDialog();
        Intent intent = new Intent(this.activity, AddressListActivity.class);
        intent.putExtra("addressList", new ArrayList<Address>(addressList));
        // Request code 2 returns the chosen address to selectAddress.
        this.activity.startActivityForResult(intent, 2);
    }

    @Override
    public void onAddressSelected(Address address, int position) {
        dismissDialog();
        if (address != null) {
            this.activity.selectAddress(address);
        }
    }

    @Override
    public void onUseMyLocation() {
        dismissDialog();
        this.activity.handleLocationIntent();
    }

    @Override
    public void onInsertAddress() {
        dismissDialog();
        this.activity.openAddAddress();
    }

    @Override
    public void onLogin() {
        dismissDialog();
        this.activity.startActivityForResult(new Intent(this.activity, LoginActivity.class), 1);
    }
}
