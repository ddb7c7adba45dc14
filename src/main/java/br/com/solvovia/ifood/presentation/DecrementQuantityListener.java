/*
 * Lowers the quantity of PreviewOrderNowActivity's item by one through the activity's
 * updateQuantity.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import java.math.BigDecimal;

class DecrementQuantityListener implements View.OnClickListener {

    final PreviewOrderNowActivity activity;

    DecrementQuantityListener(final PreviewOrderNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int quantity = activity.itemOrder.getQty().intValue();
        // The quantity never goes below zero: at 1 it becomes 0, and at 0 nothing happens.
        if (quantity > 0) {
            activity.updateQuantity(new BigDecimal(--quantity));
        }
    }

}
