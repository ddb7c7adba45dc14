package br.com.solvovia.ifood.presentation;

import android.view.View;

import br.com.solvovia.ifood.session.OrderStore;

import com.miretec.webservice.model.order.Order;

/**
 * Refreshes the delivery address views and recalculates the fee for the stored order.
 */
class RestaurantViewUpdater implements Runnable {
    final PreviewPaymentActivity activity;

    RestaurantViewUpdater(PreviewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Order order = OrderStore.getInstance().getOrder();
        this.activity.mOrderRestaurantAddress.setText(this.activity.getDeliveryAddressText());
        // The complement line is shown when either complement or reference is non-empty, and
        // hidden and cleared otherwise.
        if (order.getAddress().getCompl() != null && !order.getAddress().getCompl().isEmpty() || order.getAddress().getReference() != null && !order.getAddress().getReference().isEmpty()) {
            this.activity.mOrderRestaurantAddressComplement.setVisibility(View.VISIBLE);
            this.activity.mOrderRestaurantAddressComplement.setText(this.activity.getDeliveryComplementText());
        } else {
            this.activity.mOrderRestaurantAddressComplement.setVisibility(View.GONE);
            this.activity.mOrderRestaurantAddressComplement.setText("");
        }

        // The current fee is kept before the new request so the two can be compared afterwards.
        this.activity.previousDeliveryFee = order.getDeliveryFee();
        this.activity.requestDeliveryFee(order);
    }
}
