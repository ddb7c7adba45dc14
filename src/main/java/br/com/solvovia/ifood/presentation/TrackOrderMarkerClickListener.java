package br.com.solvovia.ifood.presentation;

import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.model.Marker;

/**
 * Taps on markers are consumed. The map then neither opens an info window nor moves the camera.
 */
class TrackOrderMarkerClickListener implements OnMarkerClickListener {
    final TrackOrderActivity activity;

    TrackOrderMarkerClickListener(TrackOrderActivity activity) {
        this.activity = activity;
    }

    // Consumes the click so the default marker behaviour does not run
    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }
}
