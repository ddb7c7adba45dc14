/*
 * Timer task that asks for the order details each time it runs. It skips the request while the
 * activity reports a route as active.
 */
package br.com.solvovia.ifood.presentation;

import android.util.Log;

import java.util.TimerTask;

class TrackOrderStatusTask extends TimerTask {
    final TrackOrderActivity activity;

    TrackOrderStatusTask(TrackOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isRouteActive()) {
            Log.d(TrackOrderActivity.TAG, "Running scheduled order status request...");
            this.activity.fetchOrderDetails();
        }

    }
}
