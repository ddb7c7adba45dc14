package br.com.solvovia.ifood.presentation.fragment;

import android.location.Location;

import br.com.solvovia.ifood.presentation.LocationResultCallback;

/**
 * Permission callback that resumes the GPS address search once a location is resolved.
 */
class GpsLocationListener implements LocationResultCallback {
    final FragmentAddressListener outer;

    GpsLocationListener(FragmentAddressListener outer) {
        this.outer = outer;
    }

    @Override
    public void onLocationResolved(Location location) {
        // Uses the same entry point as the direct path in FragmentAddressListener.onUseMyLocation.
        this.outer.fragment.requestRestaurantsByLocation(location);
    }
}
