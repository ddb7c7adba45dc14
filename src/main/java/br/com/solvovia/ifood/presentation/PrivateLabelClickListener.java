package br.com.solvovia.ifood.presentation;

import android.view.View;

/**
 * "Change address" of the no-restaurant placeholder: hides it and shows the address selection.
 */
class PrivateLabelClickListener implements View.OnClickListener {
    final MainPrivateLabelActivity activity;

    PrivateLabelClickListener(MainPrivateLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.noRestaurantPlaceholder.setVisibility(View.GONE);
        this.activity.showAddressSelection();
    }
}
