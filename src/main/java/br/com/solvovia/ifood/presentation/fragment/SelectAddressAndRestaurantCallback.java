/*
 * Answers the location-not-supported dialog when both an address and a restaurant were supplied.
 * The top button stores that address and restaurant on the order, saves the address and opens the
 * restaurant details screen flagged as coming from a deep link. The bottom button instead stores
 * the address the dialog passes in and returns to MainActivity. The middle button does nothing.
 * Both navigating buttons finish the current activity.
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

class SelectAddressAndRestaurantCallback implements LocationNotSupportedListener {
    final RestaurantMenuFragment fragment;
    final Address address;
    final Restaurant restaurant;

    SelectAddressAndRestaurantCallback(RestaurantMenuFragment fragment, Address address, Restaurant restaurant) {
        this.fragment = fragment;
        this.address = address;
        this.restaurant = restaurant;
    }

    @Override
    public void onTopButtonClick() {
        OrderStore.getInstance().setAddress(this.address);
        OrderStore.getInstance().setRestaurant(this.restaurant);
        AddressStore.getInstance().saveAddress(this.address, true);
        Intent detailsIntent = new Intent(this.fragment.getActivity(), RestaurantDetailsActivity.class);
        // The restaurant travels as an intent extra, so it must be Serializable or Parcelable.
        detailsIntent.putExtra("restaurant", this.restaurant);
        detailsIntent.putExtra("cameFromDeepLink", true);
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
        // Uses the dialog's address argument, not the address this callback was built with.
        OrderStore.getInstance().setAddress(address);
        AddressStore.getInstance().saveAddress(address, true);
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), MainActivity.class));
        this.fragment.getActivity().finish();
    }

    @Override
    public void onMiddleButtonClick() {
    }
}
