/*
 * Handles taps on a row's add button. It raises that item's quantity by one, bumps the adapter's
 * shared selected count, sets the max-reached flag when the cap is met, and redraws the list.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;

import com.miretec.webservice.model.order.GarnishItemOrder;

import java.math.BigDecimal;

class QuantityIncrementListener implements View.OnClickListener {

    final GarnishOptionAdapter adapter;
    final GarnishItemOrder item;
    final GarnishOptionHolder holder;

    QuantityIncrementListener(GarnishOptionAdapter adapter, GarnishItemOrder item, GarnishOptionHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The cap is not checked here; getView swaps in the toast listener once maxReached is set.
        item.setQty(new BigDecimal((item.getQty().intValue() + 1)));

        adapter.selectedCount++;
        // The cap is met when total selections equal maxQty or this item alone reaches it. For
        // example, with maxQty 4 and items at 1 and 2, a tap on the second makes it 3 and the
        // total 4, so later add taps show the toast.
        if (adapter.selectedCount == adapter.maxQty || (item.getQty().intValue() == adapter.maxQty.intValue())) {
            adapter.maxReached = true;
        }

        adapter.notifyDataSetChanged();

        if (item.getQty().intValue() > 0) {
            holder.subButton.setEnabled(true);
        } else {
            holder.subButton.setEnabled(false);
        }
    }
}
