/*
 * Answers the location-not-supported dialog for one address. The top button keeps the user here:
 * it sets that address and the fragment's current restaurant on the order, marks the order togo,
 * saves the address and closes the dialog. The bottom button stores the address the dialog
 * supplies and restarts at MainActivity, finishing this activity. The middle button is a no-op.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.content.Intent;

import br.com.solvovia.ifood.presentation.MainActivity;
import br.com.solvovia.ifood.presentation.dialog.LocationNotSupportedListener;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;

import com.miretec.webservice.model.account.Address;

class SelectAddressCallback implements LocationNotSupportedListener {
    final RestaurantMenuFragment fragment;
    final Address address;

    SelectAddressCallback(RestaurantMenuFragment fragment, Address address) {
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public void onTopButtonClick() {
        OrderStore.getInstance().setAddress(this.address);
        OrderStore.getInstance().setRestaurant(this.fragment.restaurant);
        // getOrder() is used directly, so the store must already hold an order.
        OrderStore.getInstance().getOrder().setTogo(true);
        AddressStore.getInstance().saveAddress(this.address, true);
        if (this.fragment.locationNotSupportedDialog != null) {
            this.fragment.locationNotSupportedDialog.dismiss();
        }
    }

    @Override
    public void onBottomButtonClick(Address address) {
        if (this.fragment.locationNotSupportedDialog != null) {
            this.fragment.locationNotSupportedDialog.dismiss();
        }
        OrderStore.getInstance().setAddress(address);
        AddressStore.getInstance().saveAddress(address, true);
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), MainActivity.class));
        this.fragment.getActivity().finish();
    }

    @Override
    public void onMiddleButtonClick() {
    }
}
