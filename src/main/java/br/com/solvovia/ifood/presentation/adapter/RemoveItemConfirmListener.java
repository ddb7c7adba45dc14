/*
 * Dialog callback that removes the confirmed item from the adapter and from the item list of
 * OrderStore's first restaurant order, then refreshes the adapter so the list and total redraw.
 * Both removals match by equals, so the same ItemOrder must be present in both lists.
 */
package br.com.solvovia.ifood.presentation.adapter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.miretec.webservice.model.order.ItemOrder;

import java.util.List;

import br.com.solvovia.ifood.session.OrderStore;

class RemoveItemConfirmListener implements MaterialDialog.SingleButtonCallback {

    final OrderItemAdapter adapter;

    final ItemOrder item;

    RemoveItemConfirmListener(OrderItemAdapter adapter, ItemOrder item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        List<ItemOrder> itemOrderList = OrderStore.getInstance().getOrder().getRestaurantOrder().get(0).getItens();
        adapter.remove(item);
        itemOrderList.remove(item);
        adapter.notifyDataSetChanged();
    }

}
