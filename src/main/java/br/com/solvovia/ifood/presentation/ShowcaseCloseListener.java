package br.com.solvovia.ifood.presentation;

import android.view.View;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;

/**
 * "Regular" button of the express-delivery coachmark: closes it and stays on the restaurant list.
 */
class ShowcaseCloseListener implements View.OnClickListener {
    final MainActivity activity;

    ShowcaseCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.trackNowCategory("BtnNegativo");
        this.activity.mShowcaseContainer.hide();
    }
}
