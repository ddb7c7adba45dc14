/*
 * Handles clicks on an order row's plus button. It closes the adapter's action mode and raises by
 * one the quantity of the item at this position in OrderStore's first restaurant order and of the
 * row's own item. It then updates the row's quantity text, re-enables the minus button and
 * refreshes the adapter, which also redraws the order total.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;

import com.miretec.webservice.model.order.ItemOrder;

import java.math.BigDecimal;

import br.com.solvovia.ifood.session.OrderStore;

class ItemIncrementListener implements View.OnClickListener {

    final OrderItemAdapter adapter;

    final ItemOrder item;

    final int position;

    final OrderItemViewHolder holder;

    ItemIncrementListener(OrderItemAdapter adapter, int position, ItemOrder item, OrderItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.finishActionMode();

        // The new value comes from the stored order's item, not the row item. No upper limit is
        // applied; for example, 2 becomes 3.
        BigDecimal newQty = new BigDecimal(OrderStore.getInstance().getOrder().getRestaurantOrder().get(0).getItens().get(position).getQty().intValue() + 1);
        OrderStore.getInstance().getOrder().getRestaurantOrder().get(0).getItens().get(position).updateQuantity(newQty);
        item.updateQuantity(newQty);

        holder.qtyView.setText(String.valueOf(item.getQty()));
        holder.subButton.setEnabled(true);
        adapter.notifyDataSetChanged();
    }

}
