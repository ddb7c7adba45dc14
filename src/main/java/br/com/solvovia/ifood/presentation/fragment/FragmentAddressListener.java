/*
 * Reacts to the choices in the fragment's address selector dialog. Each handler first dismisses
 * that dialog if it is still attached. It then opens the address list, address entry or login
 * screen for a result, searches restaurants for a chosen address, or tries the device location.
 * The location path requires the host to be a RestaurantDetailsActivity. It either searches with a
 * known fix or records why none is available and asks for permission or for location to be turned
 * on.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.content.Intent;
import android.location.Location;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.login.view.LoginActivity;
import br.com.solvovia.ifood.presentation.AddressAddActivity;
import br.com.solvovia.ifood.presentation.AddressListActivity;
import br.com.solvovia.ifood.presentation.RestaurantDetailsActivity;
import br.com.solvovia.ifood.presentation.view.AddressSelectionListener;

import com.miretec.webservice.model.account.Address;

import java.util.ArrayList;
import java.util.List;

class FragmentAddressListener implements AddressSelectionListener {
    final RestaurantMenuFragment fragment;

    FragmentAddressListener(RestaurantMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddressesLoaded(List<Address> addressList) {
        // The dialog field may be null or the dialog already detached, so both are checked before
        // dismissing.
        if (this.fragment.locationSelectorDialog != null && this.fragment.locationSelectorDialog.isAdded()) {
            this.fragment.locationSelectorDialog.dismiss();
        }
        // A fragment that is not attached cannot start an activity, so the screen opens only while
        // the fragment is added and has an activity.
        if (this.fragment.isAdded() && this.fragment.getActivity() != null) {
            Intent intent = new Intent(this.fragment.getActivity(), AddressListActivity.class);
            // The cast requires the list to be an ArrayList, which is Serializable for the extra;
            // the reply comes back to the fragment under request code 2.
            intent.putExtra("addressList", (ArrayList) addressList);
            this.fragment.startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onAddressSelected(Address address, int position) {
        if (this.fragment.locationSelectorDialog != null && this.fragment.locationSelectorDialog.isAdded()) {
            this.fragment.locationSelectorDialog.dismiss();
        }
        // A null address still closes the dialog but starts no search.
        if (address != null) {
            this.fragment.requestRestaurantsByAddress(address);
        }
    }

    @Override
    public void onUseMyLocation() {
        if (this.fragment.locationSelectorDialog != null && this.fragment.locationSelectorDialog.isAdded()) {
            this.fragment.locationSelectorDialog.dismiss();
        }
        if (this.fragment.isAdded() && this.fragment.getActivity() != null && (this.fragment.getActivity() instanceof RestaurantDetailsActivity)) {
            RestaurantDetailsActivity activity = (RestaurantDetailsActivity) this.fragment.getActivity();
            Location location = activity.getCurrentLocation();
            // With a fix, updates start and the accuracy in metres picks the label: 42 is not
            // below 30 but is below 50, so "Medium Precision" is tracked before the search.
            if (location != null) {
                activity.startLocationUpdates();
                if (location.getAccuracy() < 30.0F) {
                    TrackingManager.trackLocalizeConfirmLabel("High Precision");
                } else if (location.getAccuracy() < 50.0F) {
                    TrackingManager.trackLocalizeConfirmLabel("Medium Precision");
                } else {
                    TrackingManager.trackLocalizeConfirmLabel("Low Precision");
                }
                this.fragment.requestRestaurantsByLocation(location);
            } else if (!this.fragment.isAdded() || !activity.hasLocationPermission()) {
                TrackingManager.trackLocalizeFailure("No GPS permission");
                activity.requestLocationPermission(new GpsLocationListener(this));
            } else if (activity.isGpsEnabled()) {
                TrackingManager.trackLocalizeFailure("Location not found");
            } else {
                TrackingManager.trackLocalizeFailure("No GPS provided");
                this.fragment.showLocationRequired();
            }
        }
    }

    @Override
    public void onInsertAddress() {
        if (this.fragment.locationSelectorDialog != null && this.fragment.locationSelectorDialog.isAdded()) {
            this.fragment.locationSelectorDialog.dismiss();
        }
        if (this.fragment.isAdded() && this.fragment.getActivity() != null) {
            TrackingManager.trackNewAddress();
            Intent intent = new Intent(this.fragment.getActivity(), AddressAddActivity.class);
            // Opens the address entry screen in zip-code search mode, with its result returning
            // under request code 4.
            intent.putExtra("address_mode", AddressAddActivity.SEARCH_BY_ZIPCODE);
            this.fragment.startActivityForResult(intent, 4);
        }
    }

    @Override
    public void onLogin() {
        if (this.fragment.locationSelectorDialog != null && this.fragment.locationSelectorDialog.isAdded()) {
            this.fragment.locationSelectorDialog.dismiss();
        }
        if (this.fragment.isAdded() && this.fragment.getActivity() != null) {
            this.fragment.startActivityForResult(new Intent(this.fragment.getActivity(), LoginActivity.class), 1);
        }
    }
}
