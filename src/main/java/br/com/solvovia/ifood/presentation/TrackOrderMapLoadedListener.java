package br.com.solvovia.ifood.presentation;

import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback;

/**
 * Runs once the map has loaded. It draws the driver marker first and then restarts polling.
 */
class TrackOrderMapLoadedListener implements OnMapLoadedCallback {
    final TrackOrderActivity activity;

    TrackOrderMapLoadedListener(TrackOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        this.activity.updateDriverMarker();
        this.activity.restartPolling();
    }
}
