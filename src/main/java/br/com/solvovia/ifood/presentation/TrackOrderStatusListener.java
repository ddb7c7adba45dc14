/*
 * Reacts to the end of an animation according to the order status. While the status is SENDING,
 * the driver marker's info window shows the formatted remaining time. For any other status the
 * window is hidden, and on ARRIVED the marker is also redrawn and the camera refitted.
 */
package br.com.solvovia.ifood.presentation;

import br.com.solvovia.ifood.mechanism.AnimationCallback;
import br.com.solvovia.ifood.utils.OrderStatus;

class TrackOrderStatusListener implements AnimationCallback {
    final TrackOrderActivity activity;

    TrackOrderStatusListener(TrackOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
        if (OrderStatus.SENDING.equals(this.activity.status)) {
            this.activity.driverMarker.setTitle(this.activity.formatDuration(this.activity.remainingTime));
            this.activity.driverMarker.showInfoWindow();
        } else {
            this.activity.driverMarker.hideInfoWindow();
            if (OrderStatus.ARRIVED.equals(this.activity.status)) {
                this.activity.updateDriverMarker();
                this.activity.fitCamera(true);
            }
        }

    }
}
