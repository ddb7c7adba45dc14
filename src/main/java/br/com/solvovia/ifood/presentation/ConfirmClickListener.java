/*
 * Click handler that opens the location selector dialog of PreviewPaymentActivity. The clicked
 * view is ignored.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final PreviewPaymentActivity activity;

    ConfirmClickListener(PreviewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showLocationSelectorDialog();
    }
}
