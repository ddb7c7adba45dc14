/*
 * Posted to the UI thread by GpsLocationParser when no location came back. It tells the user that
 * no address was found and then opens manual address selection.
 */
package br.com.solvovia.ifood.presentation;

import android.util.Log;

class InvalidLocationRunnable implements Runnable {

    final GpsLocationParser parent;

    InvalidLocationRunnable(final GpsLocationParser parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Log.e(MainActivity.TAG, "requestLocationByGPS: received invalid location");
        parent.parent.activity.showNoAddressFound();
        parent.parent.activity.showAddressSelection();
    }
}
