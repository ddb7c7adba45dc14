/*
 * Handles clicks on an order row's minus button. It first closes the adapter's action mode. While
 * the row item's quantity is above 1, it lowers the quantity by one on both the row item and the
 * item at the same position in OrderStore's first restaurant order, then refreshes the adapter so
 * the total is redrawn. At quantity 1 or less, it asks the adapter to show the remove-item dialog
 * instead.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;

import com.miretec.webservice.model.order.ItemOrder;

import java.math.BigDecimal;
import java.util.List;

import br.com.solvovia.ifood.session.OrderStore;

class ItemDecrementListener implements View.OnClickListener {

    final OrderItemAdapter adapter;

    final ItemOrder item;

    final int position;

    final OrderItemViewHolder holder;

    ItemDecrementListener(OrderItemAdapter adapter, ItemOrder item, int position, OrderItemViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.finishActionMode();

        // The branch is chosen from the row item, but the new value is computed from the stored
        // order's item, so position must index the same item in both. Example: quantity 3 becomes
        // 2 in both places.
        if (item.getQty().intValue() > 1) {
            BigDecimal newQty = new BigDecimal(OrderStore.getInstance().getOrder().getRestaurantOrder().get(0).getItens().get(position).getQty().intValue() - 1);
            OrderStore.getInstance().getOrder().getRestaurantOrder().get(0).getItens().get(position).updateQuantity(newQty);
            item.updateQuantity(newQty);
            adapter.notifyDataSetChanged();
            holder.qtyView.setText(String.valueOf(item.getQty()));
        } else {
            List<ItemOrder> itemOrderList = OrderStore.getInstance().getOrder().getRestaurantOrder().get(0).getItens();
            adapter.showRemoveDialog(itemOrderList.get(position));
        }
    }

}
