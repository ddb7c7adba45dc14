package br.com.solvovia.ifood.presentation;

import android.content.Intent;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.login.view.LoginActivity;
import br.com.solvovia.ifood.presentation.view.AddressSelectionListener;
import br.com.solvovia.ifood.session.AddressStore;

import com.miretec.webservice.model.account.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes the choices of the base location dialog. A picked address is stored and the home screen
 * reopened with it; "use my location" hands the lookup to the home screen. The card's other
 * buttons arrive as onInsertAddress (type an address: add-address screen, request code 4, whose
 * result BaseActivity stores) and onLogin (log in: request code 1, which refreshes the
 * drawer).
 */
class BaseAddressSelectionListener implements AddressSelectionListener {
    final BaseActivity activity;

    BaseAddressSelectionListener(BaseActivity activity) {
        this.activity = activity;
    }

    private void dismissDialog() {
        if (this.activity.locationDialog != null && this.activity.locationDialog.isAdded()) {
            this.activity.locationDialog.dismiss();
        }
    }

    @Override
    public void onAddressesLoaded(List<Address> addressList) {
        dismissDialog();
        Intent intent = new Intent(this.activity, AddressListActivity.class);
        intent.putExtra("addressList", new ArrayList<Address>(addressList));
        this.activity.startActivityForResult(intent, 4);
    }

    @Override
    public void onAddressSelected(Address address, int position) {
        dismissDialog();
        if (address != null) {
            AddressStore.getInstance().saveAddress(address, true);
            Intent intent = this.activity.getHomeIntent();
            intent.putExtra("address", address);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
        }
    }

    @Override
    public void onUseMyLocation() {
        dismissDialog();
        Intent intent = new Intent(this.activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("dispatch-location-to-main", true);
        this.activity.startActivity(intent);
    }

    @Override
    public void onInsertAddress() {
        dismissDialog();
        TrackingManager.trackNewAddress();
        Intent intent = new Intent(this.activity, AddressAddActivity.class);
        intent.putExtra("address_mode", AddressAddActivity.SEARCH_BY_ZIPCODE);
        this.activity.startActivityForResult(intent, 4);
    }

    @Override
    public void onLogin() {
        dismissDialog();
        this.activity.startActivityForResult(new Intent(this.activity, LoginActivity.class), 1);
    }
}
