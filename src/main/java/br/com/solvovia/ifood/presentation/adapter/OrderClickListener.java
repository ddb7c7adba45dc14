/*
 * Handles the order-again button on a previous-order row. It checks, in this order, that the
 * restaurant is open and that the previous order's address location matches the address of the
 * stored current order, and only then calls OrderHistoryAdapter.reorder. A missing or different
 * current address opens a confirmation dialog instead, always with the delivery-fee flag set to
 * false.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;

import br.com.solvovia.ifood.session.OrderStore;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.Order;

/**
 * Mini class for Previous Order Click on the order again button
 */
class OrderClickListener implements View.OnClickListener {

    final OrderHistoryAdapter adapter;
    final Order order;

    OrderClickListener(final OrderHistoryAdapter adapter, final Order order) {

        this.adapter = adapter;
        this.order   = order;
    }

    @Override
    public void onClick(final View v) {

        reorderWithAddressCheck();
    }

    private void reorderWithAddressCheck() {
        final Order         currentOrder = OrderStore.getInstance().getOrder();
        final Long orderAddressId = order.getAddress().getLocation().getLocationId();

        // When warnIfClosed returns true it has already shown its own warning, so nothing else
        // happens.
        if (!adapter.warnIfClosed(order,adapter.getContext().getString(R.string.previous_orders_closed_restaurant_edit)) ){
            if (currentOrder.getAddress() == null ) {
                adapter.showNoActualAddressDialog(order, false);
            }else if (!currentOrder.getAddress().getLocation().getLocationId().equals(orderAddressId)) {
                adapter.showWrongAddressDialog(order, false);
            } else {
                adapter.reorder(order);
            }
        }
    }

}
