/*
 * Positive-button callback for the dialog shown when the previous order's address location differs
 * from the stored current order's. It makes the previous order the current one, saves that order's
 * address in AddressStore, and then either requests the delivery fee or reorders directly.
 */
package br.com.solvovia.ifood.presentation.adapter;

import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;

import com.miretec.webservice.model.order.Order;

/**
 * Mini class that handles wrong address etc etc..
 */
class WrongAddressConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

    final OrderHistoryAdapter adapter;
    final Order order;
    final Boolean calculateTax;

    WrongAddressConfirmListener(final OrderHistoryAdapter adapter, final Order order, final Boolean calculateTax) {
        super();
        this.adapter = adapter;
        this.order = order;
        this.calculateTax = calculateTax;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {

        OrderStore.getInstance().setOrder(order);
        AddressStore.getInstance().saveAddress(order.getAddress(), true);
        // calculateTax is a boxed Boolean and is unboxed here, so it must not be null; the dialog
        // passes the caller's value through unchanged.
        if(calculateTax) {
            adapter.calculateDeliveryTax();
        }else {
            adapter.reorder(order);
        }
    }
}
