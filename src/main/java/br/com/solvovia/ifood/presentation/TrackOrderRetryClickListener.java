/*
 * Disables the clicked view and then fits the map camera, passing true.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

class TrackOrderRetryClickListener implements View.OnClickListener {
    final TrackOrderActivity activity;

    TrackOrderRetryClickListener(TrackOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.setEnabled(false);
        this.activity.fitCamera(true);
    }
}
