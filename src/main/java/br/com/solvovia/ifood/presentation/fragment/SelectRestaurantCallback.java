/*
 * Answers the three buttons of the location-not-supported dialog. Top keeps the user on this
 * screen, with the stored address, the fragment's own restaurant and togo set on the order. Middle
 * switches to the restaurant given to this callback and opens its details screen as a deep link.
 * Bottom takes the address the dialog supplies and restarts at MainActivity. Middle and bottom
 * both finish the current activity.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.content.Intent;

import br.com.solvovia.ifood.presentation.MainActivity;
import br.com.solvovia.ifood.presentation.RestaurantDetailsActivity;
import br.com.solvovia.ifood.presentation.dialog.LocationNotSupportedListener;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;

import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.restaurant.Restaurant;

class SelectRestaurantCallback implements LocationNotSupportedListener {
    final RestaurantMenuFragment fragment;
    final Address address;
    final Restaurant restaurant;

    SelectRestaurantCallback(RestaurantMenuFragment fragment, Address address, Restaurant restaurant) {
        this.fragment = fragment;
        this.address = address;
        this.restaurant = restaurant;
    }

    @Override
    public void onTopButtonClick() {
        OrderStore.getInstance().setAddress(this.address);
        // Uses fragment.restaurant rather than the restaurant field, so the order keeps the
        // restaurant already on screen.
        OrderStore.getInstance().setRestaurant(this.fragment.restaurant);
        OrderStore.getInstance().getOrder().setTogo(true);
        AddressStore.getInstance().saveAddress(this.address, true);
        if (this.fragment.locationNotSupportedDialog != null) {
            this.fragment.locationNotSupportedDialog.dismiss();
        }
    }

    @Override
    public void onMiddleButtonClick() {
        OrderStore.getInstance().setAddress(this.address);
        OrderStore.getInstance().setRestaurant(this.restaurant);
        Intent detailsIntent = new Intent(this.fragment.getActivity(), RestaurantDetailsActivity.class);
        detailsIntent.putExtra("restaurant", this.restaurant);
        detailsIntent.putExtra("cameFromDeepLink", true);
        // The address is saved before the details screen starts and before finish(), and the
        // dialog is dismissed only if it exists.
        AddressStore.getInstance().saveAddress(this.address, true);
        this.fragment.startActivity(detailsIntent);
        if (this.fragment.locationNotSupportedDialog != null) {
            this.fragment.locationNotSupportedDialog.dismiss();
        }
        this.fragment.getActivity().finish();
    }

    @Override
    public void onBottomButtonClick(Address address) {
        if (this.fragment.locationNotSupportedDialog != null) {
            this.fragment.locationNotSupportedDialog.dismiss();
        }
        // The dialog's address argument shadows the field, so the address stored here is the one
        // picked in the dialog.
        OrderStore.getInstance().setAddress(address);
        AddressStore.getInstance().saveAddress(address, true);
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), MainActivity.class));
        this.fragment.getActivity().finish();
    }
}
