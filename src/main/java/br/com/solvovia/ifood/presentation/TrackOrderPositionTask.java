/*
 * Timer task that asks for the driver's tracking position each time it runs. It skips the request
 * while the activity reports a route as active.
 */
package br.com.solvovia.ifood.presentation;

import android.util.Log;

import java.util.TimerTask;

class TrackOrderPositionTask extends TimerTask {
    final TrackOrderActivity activity;

    TrackOrderPositionTask(TrackOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isRouteActive()) {
            Log.d(TrackOrderActivity.TAG, "Running scheduled position request...");
            this.activity.fetchOrderTracking();
        }

    }
}
