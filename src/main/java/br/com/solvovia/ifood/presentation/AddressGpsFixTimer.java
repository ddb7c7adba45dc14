package br.com.solvovia.ifood.presentation;

import android.location.Location;
import android.os.CountDownTimer;
import android.util.Log;

/**
 * Waits for a GPS fix with accuracy under 100 metres, then passes it to requestLocationByGPS.
 */
class AddressGpsFixTimer extends CountDownTimer {
    final AddressAddActivity activity;

    AddressGpsFixTimer(AddressAddActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.e(AddressAddActivity.TAG, "mGPSFixCountDownTimer: tick");
        // Only the last seconds of the countdown are used to accept a fix
        if (millisUntilFinished < 5000L) {
            Location location = this.activity.getLastLocation();
            if (location != null && location.getAccuracy() < 100.0F) {
                Log.e(AddressAddActivity.TAG, "mGPSFixCountDownTimer: has gps location");
                this.activity.cancelGpsFixTimer();
                this.activity.hideProgress();
                this.activity.requestLocationByGPS(location);
            }
        } else {
            Log.e(AddressAddActivity.TAG, "mGPSFixCountDownTimer: tick ignored");
        }

    }

    @Override
    public void onFinish() {
        Log.e(AddressAddActivity.TAG, "mGPSFixCountDownTimer: finish");
        // Cleared first, because the timer has already ended by now.
        this.activity.mGPSFixCountDownTimer = null;
        Location location = this.activity.getLastLocation();
        // A last attempt: an accurate fix is used. Otherwise the warning depends on whether any
        // location exists.
        if (location != null && location.getAccuracy() < 100.0F) {
            Log.e(AddressAddActivity.TAG, "mGPSFixCountDownTimer: has gps location");
            this.activity.cancelGpsFixTimer();
            this.activity.requestLocationByGPS(location);
        } else if (location != null) {
            this.activity.showInaccurateLocationWarning();
        } else {
            this.activity.showLocationUnavailableWarning();
        }

        // Location updates stop and progress hides in every outcome.
        this.activity.stopLocationUpdates();
        this.activity.hideProgress();
    }
}
