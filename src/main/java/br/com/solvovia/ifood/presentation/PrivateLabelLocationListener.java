package br.com.solvovia.ifood.presentation;

import android.location.Location;

/**
 * Location permission granted on the private-label home: the automatic location search starts.
 */
class PrivateLabelLocationListener implements LocationResultCallback {
    final MainPrivateLabelActivity activity;

    PrivateLabelLocationListener(MainPrivateLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResolved(Location currentLocation) {
        this.activity.showSearchingView();
        this.activity.initRestaurantListByLocation();
    }
}
