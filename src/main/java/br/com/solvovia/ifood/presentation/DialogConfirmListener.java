/*
 * Dialog button callback for PreviewPaymentActivity that asks again for the delivery fee. The fee
 * is requested for the order currently held in OrderStore.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.order.Order;
import br.com.solvovia.ifood.session.OrderStore;

class DialogConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final PreviewPaymentActivity activity;

    DialogConfirmListener(PreviewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        // The order is read at click time, so changes made to the stored order while the dialog
        // was open are included.
        Order order = OrderStore.getInstance().getOrder();
        this.activity.requestDeliveryFee(order);
    }
}
