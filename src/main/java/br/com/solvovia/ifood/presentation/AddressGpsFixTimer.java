/*
 * Waits on a countdown while location updates run and decides when the current fix is good enough
 * to look up an address. Ticks are ignored until fewer than five seconds remain. From then on, a
 * fix with accuracy under 100 metres ends the countdown early and goes to the address request.
 * When time runs out, the same test chooses between the request, a poor-location alert and a
 * no-location alert.
 */
package br.com.solvovia.ifood.presentation;

import android.location.Location;
import android.os.CountDownTimer;
import android.util.Log;

class AddressGpsFixTimer extends CountDownTimer {
    final AddressAddActivity activity;

    AddressGpsFixTimer(AddressAddActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.e(AddressAddActivity.TAG, "gpsCountDown: tick");
        // Only the last seconds of the countdown are used to accept a fix
        if (millisUntilFinished < 5000L) {
            Location location = this.activity.getCurrentLocation();
            // Example: with 4200 ms left and an accuracy of 35 the fix is taken at once. With an
            // accuracy of 150 the tick passes and the next tick tries again.
            if (location != null && location.getAccuracy() < 100.0F) {
                Log.e(AddressAddActivity.TAG, "gpsCountDown: has gps location");
                this.activity.cancelGpsCountDown();
                this.activity.dismissLoading();
                this.activity.requestAddressFromGps(location);
            }
        } else {
            Log.e(AddressAddActivity.TAG, "gpsCountDown: tick ignored");
        }

    }

    @Override
    public void onFinish() {
        Log.e(AddressAddActivity.TAG, "gpsCountDown: finish");
        this.activity.gpsCountDown = null;
        Location location = this.activity.getCurrentLocation();
        if (location != null && location.getAccuracy() < 100.0F) {
            Log.e(AddressAddActivity.TAG, "gpsCountDown: has gps location");
            this.activity.cancelGpsCountDown();
            this.activity.requestAddressFromGps(location);
        } else if (location != null) {
            this.activity.showPoorLocationAlert();
        } else {
            this.activity.showNoLocationAlert();
        }

        // These two calls run in every branch, so updates stop and the dialog closes whether or
        // not a usable fix was found.
        this.activity.stopLocationUpdates();
        this.activity.dismissLoading();
    }
}
