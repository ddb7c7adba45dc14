/*
 * Re-enables the adjust-camera button every time the map camera changes position.
 */
package br.com.solvovia.ifood.presentation;

import com.google.android.gms.maps.GoogleMap.OnCameraChangeListener;
import com.google.android.gms.maps.model.CameraPosition;

class TrackOrderCameraListener implements OnCameraChangeListener {
    final TrackOrderActivity activity;

    TrackOrderCameraListener(TrackOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        this.activity.mAdjustCameraButton.setEnabled(true);
    }
}
