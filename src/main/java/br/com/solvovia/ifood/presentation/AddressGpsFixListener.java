/*
 * Starts the GPS fix sequence once a location result arrives. It shows the locating progress
 * dialog, starts location updates and then starts the countdown that judges the fix.
 */
package br.com.solvovia.ifood.presentation;

import android.location.Location;

import com.alakarte.movel.R;

class AddressGpsFixListener implements LocationResultCallback {
    final AddressAddActivity activity;

    AddressGpsFixListener(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResolved(Location location) {
        this.activity.showLoadingDialog(this.activity.getString(R.string.address_locate_gps_progress));
        this.activity.startLocationUpdates();
        this.activity.startGpsCountDown();
    }
}
