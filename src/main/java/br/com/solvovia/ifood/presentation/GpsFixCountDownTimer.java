/*
 * Waits a fixed time for a GPS fix on behalf of MainActivity. Ticks in the last three seconds
 * check the activity's current location. If its accuracy is under 100 metres, the tick cancels the
 * countdown and requests an address for that position; otherwise it shows a no-address toast. At
 * finish the same check runs once more, a failure opens manual address selection and records why
 * automatic detection failed, and location updates stop either way.
 */
package br.com.solvovia.ifood.presentation;

import android.location.Location;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;

import com.alakarte.movel.R;

class GpsFixCountDownTimer extends CountDownTimer {

    final MainActivity activity;

    GpsFixCountDownTimer(final MainActivity activity, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(final long millisUntilFinished) {

        Log.e(MainActivity.TAG, "mGPSFixCountDownTimer: tick");

        // Example: with a 1000 ms interval, ticks at 5000 and 4000 ms left are ignored, while a
        // tick at 2000 ms checks the location.
        if (millisUntilFinished < 3000) {
            final Location position = activity.getCurrentLocation();
            if (position != null && position.getAccuracy() < 100) {
                Log.e(MainActivity.TAG, "mGPSFixCountDownTimer: has gps location");
                activity.cancelGpsCountDown();
                TrackingManager.trackAutoAddressSuccess();
                activity.requestLocationByGps(position);
            } else {
                // No accurate location yet, so tell the user
                Toast.makeText(activity, R.string.address_dialog_noaddress_found_message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e(MainActivity.TAG, "mGPSFixCountDownTimer: tick ignored");
        }
    }

    @Override
    public void onFinish() {

        Log.e(MainActivity.TAG, "mGPSFixCountDownTimer: finish");
        activity.gpsCountDown = null;
        // Clears the activity's timer reference and flags completion before acting, so the
        // activity can tell that the countdown has ended.
        activity.countdownFinished = true;

        final Location position = activity.getCurrentLocation();
        if (position != null && position.getAccuracy() < 100) {
            Log.e(MainActivity.TAG, "mGPSFixCountDownTimer: has gps location");
            activity.cancelGpsCountDown();
            TrackingManager.trackAutoAddressSuccess();
            activity.requestLocationByGps(position);
        } else {
            activity.showAddressSelection();
            // An accuracy of exactly 100 is neither under nor over 100, so it is recorded as
            // "location not found", as is a null position.
            if (position != null && position.getAccuracy() > 100) {
                TrackingManager.trackAutoAddressFailure("low accuracy");
            } else {
                TrackingManager.trackAutoAddressFailure("location not found");
            }
        }

        // Runs after both branches, so updates end even when a usable location was found.
        activity.stopLocationUpdates();
    }
}
