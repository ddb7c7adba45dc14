/*
 * Applies a driver-position response to the tracking map. From a successful response it parses the
 * tracking list. If the first entry has both coordinates, it moves the driver there, makes sure
 * the marker uses the motorbike icon and asks for a route. Otherwise it only sets the icon and
 * logs.
 */
package br.com.solvovia.ifood.presentation;

import android.util.Log;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.OrderTracking;
import com.miretec.webservice.util.JsonParser;

import java.util.List;

class TrackOrderPositionRunnable implements Runnable {
    final TrackOrderPositionCallback outer;
    final JSONResponse response;

    TrackOrderPositionRunnable(TrackOrderPositionCallback outer, JSONResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void run() {
        if (this.response != null && this.response.getCode().equals("00")) {
            List trackings = JsonParser.parseList("tracking", OrderTracking.class, this.response.getData());
            if (trackings != null && !trackings.isEmpty() && ((OrderTracking) trackings.get(0)).getLatitude() != null && ((OrderTracking) trackings.get(0)).getLongitude() != null) {
                // Each coordinate goes through toString and Double.valueOf, so any value whose
                // text is a decimal number works. Text that is not a number throws
                // NumberFormatException.
                this.outer.activity.updateDriverLocation(Double.valueOf(((OrderTracking) trackings.get(0)).getLatitude().toString()).doubleValue(), Double.valueOf(((OrderTracking) trackings.get(0)).getLongitude().toString()).doubleValue());
                // The marker is redrawn only when the icon really changes, so repeated positions
                // do not rebuild it.
                if (this.outer.activity.markerIconRes != R.drawable.ic_map_moto) {
                    this.outer.activity.markerIconRes = R.drawable.ic_map_moto;
                    this.outer.activity.updateDriverMarker();
                }

                this.outer.activity.requestRoute();
            } else {
                if (this.outer.activity.markerIconRes != R.drawable.ic_map_moto) {
                    this.outer.activity.markerIconRes = R.drawable.ic_map_moto;
                    this.outer.activity.updateDriverMarker();
                }

                Log.d(TrackOrderActivity.TAG, "Invalid driver position");
            }
        }

    }
}
