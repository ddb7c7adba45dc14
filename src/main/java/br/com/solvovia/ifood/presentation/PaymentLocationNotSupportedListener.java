/*
 * Handles the buttons of PreviewPaymentActivity's location-not-supported dialog. The bottom button
 * switches the shared order to the given address, clears its restaurant, saves the address and
 * returns to MainActivity. The top button only closes the dialog, and the middle button does
 * nothing.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;

import br.com.solvovia.ifood.presentation.dialog.LocationNotSupportedListener;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;

import com.miretec.webservice.model.account.Address;

class PaymentLocationNotSupportedListener implements LocationNotSupportedListener {
    final PreviewPaymentActivity activity;

    PaymentLocationNotSupportedListener(PreviewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBottomButtonClick(Address address) {
        // The dialog field may be null, so dismiss is guarded.
        if (this.activity.locationNotSupportedDialog != null) {
            this.activity.locationNotSupportedDialog.dismiss();
        }

        // The address and restaurant are updated before navigating, so the stored order already
        // holds the new address and no restaurant when MainActivity starts.
        OrderStore.getInstance().setAddress(address);
        OrderStore.getInstance().clearRestaurant();
        AddressStore.getInstance().saveAddress(address, true);
        Intent intent = new Intent(this.activity, MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought forward
        // and the activities above it are closed, instead of a new MainActivity being stacked on
        // top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        // The flag closes the cart screen under this one, whose cart is now empty, and finishing
        // removes this preview from the back stack.
        this.activity.finish();
    }

    @Override
    public void onMiddleButtonClick() {
    }

    @Override
    public void onTopButtonClick() {
        if (this.activity.locationNotSupportedDialog != null) {
            this.activity.locationNotSupportedDialog.dismiss();
        }

    }
}
