/*
 * Raises the quantity of PreviewOrderNowActivity's item by one.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import java.math.BigDecimal;

class IncrementQuantityListener implements View.OnClickListener {

    final PreviewOrderNowActivity activity;

    IncrementQuantityListener(final PreviewOrderNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The quantity is read as an int, so any fraction is dropped before adding one; for
        // example, 2.5 becomes 3.
        activity.updateQuantity(new BigDecimal(activity.itemOrder.getQty().intValue() + 1));
    }

}
