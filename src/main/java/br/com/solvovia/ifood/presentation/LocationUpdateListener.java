package br.com.solvovia.ifood.presentation;

import android.location.Location;

/**
 * Location permission granted on the home screen: the automatic location search starts.
 */
class LocationUpdateListener implements LocationResultCallback {
    final MainActivity activity;

    LocationUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResolved(Location currentLocation) {
        this.activity.showSearchingLocation();
        this.activity.countdownFinished = false;
        this.activity.initRestaurantListByLocation();
    }
}
