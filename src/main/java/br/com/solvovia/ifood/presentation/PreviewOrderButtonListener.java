/*
 * Click listener that forwards to PreviewOrderActivity.showDeliveryFeeInfoDialog and changes no
 * order state.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

/**
 * A click shows the delivery fee explanation.
 */
class PreviewOrderButtonListener implements View.OnClickListener {

    final PreviewOrderActivity activity;

    PreviewOrderButtonListener(final PreviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDeliveryFeeInfoDialog();
    }

}
