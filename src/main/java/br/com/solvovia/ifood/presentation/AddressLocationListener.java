/*
 * Starts locating once a location result is resolved. It shows the GPS progress dialog, begins
 * location updates and starts the countdown that decides when the fix is usable.
 */
package br.com.solvovia.ifood.presentation;

import android.location.Location;

import com.alakarte.movel.R;

class AddressLocationListener implements LocationResultCallback {
    final AddressAddActivity activity;

    AddressLocationListener(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResolved(Location location) {
        this.activity.showLoadingDialog(this.activity.getString(R.string.address_locate_gps_progress));
        this.activity.startLocationUpdates();
        this.activity.startGpsCountDown();
    }
}
