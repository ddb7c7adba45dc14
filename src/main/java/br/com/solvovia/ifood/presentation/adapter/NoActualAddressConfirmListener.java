/*
 * Positive-button callback for the dialog shown when the stored current order has no address. It
 * makes the previous order the current one, saves that order's address in AddressStore, and then
 * either requests the delivery fee or reorders directly, depending on the flag given at
 * construction.
 */
package br.com.solvovia.ifood.presentation.adapter;

import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;

import com.miretec.webservice.model.order.Order;

/**
 * Mini class that handles no actual address etc etc..
 */
class NoActualAddressConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

    final OrderHistoryAdapter adapter;
    final Order order;
    final boolean calculateTax;

    NoActualAddressConfirmListener(final OrderHistoryAdapter adapter, final Order order, final boolean calculateTax) {
        super();
        this.adapter = adapter;
        this.order = order;
        this.calculateTax = calculateTax;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
        // The order must be stored first, because calculateDeliveryTax reads the order for the fee
        // request from OrderStore.
        OrderStore.getInstance().setOrder(order);
        AddressStore.getInstance().saveAddress(order.getAddress(), true);
        if(calculateTax) {
            adapter.calculateDeliveryTax();
        }else {
            adapter.reorder(order);
        }
    }
}
