/*
 * Handles taps on a row's subtract button. It lowers that item's quantity by one, decreases the
 * adapter's shared selected count, clears the max-reached flag so add buttons increment again, and
 * redraws the list.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;

import com.miretec.webservice.model.order.GarnishItemOrder;

import java.math.BigDecimal;

class QuantityDecrementListener implements View.OnClickListener {

    final GarnishOptionAdapter adapter;
    final GarnishItemOrder item;
    final GarnishOptionHolder holder;

    QuantityDecrementListener(GarnishOptionAdapter adapter, GarnishItemOrder item, GarnishOptionHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Both guards keep the counts non-negative; for example, an item at 2 with selectedCount 3
        // becomes 1 and 2.
        if (adapter.selectedCount > 0 && item.getQty().intValue() > 0) {
            item.setQty(new BigDecimal(item.getQty().intValue() - 1));

            adapter.selectedCount--;
            adapter.maxReached = false;
            adapter.notifyDataSetChanged();

            // Updates this row's subtract button at once; the redraw also recomputes it.
            if (item.getQty().intValue() > 0) {
                holder.subButton.setEnabled(true);
            } else {
                holder.subButton.setEnabled(false);
            }
        }
    }
}
