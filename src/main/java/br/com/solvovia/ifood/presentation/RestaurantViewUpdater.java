/*
 * Runnable that refreshes PreviewPaymentActivity's delivery details from the OrderStore order. It
 * sets the address text, updates the complement view, remembers the order's current delivery fee,
 * and then requests a new fee.
 */
package br.com.solvovia.ifood.presentation;

import br.com.solvovia.ifood.session.OrderStore;

import com.miretec.webservice.model.order.Order;

class RestaurantViewUpdater implements Runnable {
    final PreviewPaymentActivity activity;

    RestaurantViewUpdater(PreviewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Order order = OrderStore.getInstance().getOrder();
        this.activity.mOrderRestaurantAddress.setText(this.activity.getDeliveryAddressText());
        this.activity.updateComplementView(order);

        // The fee is recorded before requesting, so the activity keeps the value the order held at
        // this point.
        this.activity.previousDeliveryFee = order.getDeliveryFee();
        this.activity.requestDeliveryFee(order);
    }
}
