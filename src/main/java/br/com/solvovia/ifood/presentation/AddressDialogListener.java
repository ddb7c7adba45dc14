package br.com.solvovia.ifood.presentation;

import android.content.Intent;

import br.com.solvovia.ifood.presentation.dialog.LocationNotSupportedListener;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;

import com.miretec.webservice.model.account.Address;

/**
 * Not-supported dialog of a new address whose area the current restaurant does not serve: the
 * top button goes back to the form, the bottom one starts over at the home screen with the new
 * address and no restaurant.
 */
class AddressDialogListener implements LocationNotSupportedListener {
    final AddressAddActivity activity;

    AddressDialogListener(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopButtonClick() {
        if (this.activity.notSupportedDialog != null) {
            this.activity.notSupportedDialog.dismiss();
        }
    }

    @Override
    public void onBottomButtonClick(Address address) {
        if (this.activity.notSupportedDialog != null) {
            this.activity.notSupportedDialog.dismiss();
        }
        OrderStore.getInstance().setAddress(address);
        OrderStore.getInstance().clearRestaurant();
        AddressStore.getInstance().saveAddress(address, true);
        Intent intent = new Intent(this.activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    @Override
    public void onMiddleButtonClick() {
    }
}
