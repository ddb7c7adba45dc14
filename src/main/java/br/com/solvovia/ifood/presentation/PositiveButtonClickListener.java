/*
 * Positive button of MainActivity's showcase. It records the tap and opens the restaurant list's
 * now screen when that fragment is attached. It hides the showcase in every case.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;

class PositiveButtonClickListener implements View.OnClickListener {

    final MainActivity activity;

    PositiveButtonClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        TrackingManager.trackNowCategory("BtnPositivo");

        if (activity.restaurantListFragment != null && activity.restaurantListFragment.isAdded()) {
            activity.restaurantListFragment.openNowActivity();
        }

        activity.mShowcaseContainer.hide();
    }
}
