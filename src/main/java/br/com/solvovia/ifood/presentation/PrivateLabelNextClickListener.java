package br.com.solvovia.ifood.presentation;

import android.view.View;

/**
 * Mask behind the restaurant info panel: a tap closes the panel.
 */
class PrivateLabelNextClickListener implements View.OnClickListener {
    final MainPrivateLabelActivity activity;

    PrivateLabelNextClickListener(MainPrivateLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.closeRestaurantInfo();
    }
}
