/*
 * Receives clicks on the map and ignores them, including the clicked position.
 */
package br.com.solvovia.ifood.presentation;

import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.model.LatLng;

class TrackOrderMapClickListener implements OnMapClickListener {
    final TrackOrderActivity activity;

    TrackOrderMapClickListener(TrackOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng position) {
    }
}
