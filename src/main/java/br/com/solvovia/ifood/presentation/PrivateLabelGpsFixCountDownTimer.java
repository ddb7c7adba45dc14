package br.com.solvovia.ifood.presentation;

import android.location.Location;
import android.os.CountDownTimer;
import android.util.Log;

/**
 * Waits for an accurate GPS fix on the private-label home. A fix of under 100 m in the last three
 * seconds, or at the end, searches the addresses near it; without one the user is asked for an
 * address.
 */
class PrivateLabelGpsFixCountDownTimer extends CountDownTimer {
    final MainPrivateLabelActivity activity;

    PrivateLabelGpsFixCountDownTimer(MainPrivateLabelActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished < 3000) {
            Location position = this.activity.getCurrentLocation();
            if (position != null && position.getAccuracy() < 100) {
                Log.e(MainPrivateLabelActivity.TAG, "gps countdown: has gps location");
                this.activity.cancelGpsCountDown();
                this.activity.requestRestaurantsNear(position);
            }
        }
    }

    @Override
    public void onFinish() {
        this.activity.gpsCountDown = null;
        this.activity.countdownFinished = true;
        Location position = this.activity.getCurrentLocation();
        if (position != null && position.getAccuracy() < 100) {
            this.activity.cancelGpsCountDown();
            this.activity.requestRestaurantsNear(position);
        } else {
            this.activity.showAddressSelection();
        }
        this.activity.stopLocationUpdates();
    }
}
