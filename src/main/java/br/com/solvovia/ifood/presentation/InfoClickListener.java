/*
 * Records a tracking event for the tap, then opens PreviewOrderNowActivity's info dialog, so the
 * event is logged before the dialog is built.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;

class InfoClickListener implements View.OnClickListener {

    final PreviewOrderNowActivity activity;

    InfoClickListener(final PreviewOrderNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.trackNowCategory("VerInfo");
        activity.showNowInfoDialog();
    }

}
