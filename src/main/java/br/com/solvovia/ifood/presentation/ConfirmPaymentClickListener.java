/*
 * A click runs the activity's order validation. Only when it passes, the first payment's option
 * description is tracked through the payment presenter, and the order is then sent.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import com.miretec.webservice.model.order.Order;

import br.com.solvovia.ifood.session.OrderStore;

class ConfirmPaymentClickListener implements View.OnClickListener {
  final PreviewPaymentActivity activity;
  ConfirmPaymentClickListener(PreviewPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    if (activity.validateOrder()) {
      Order order = OrderStore.getInstance().getOrder();
      // Tracking is skipped when the order, its payment list or the first payment's option is
      // missing, but the order is still sent.
      if (order != null && order.getPayment() != null && !order.getPayment().isEmpty() &&
          order.getPayment().get(0).getPaymentOption() != null) {
        activity.paymentPresenter.trackPaymentOption(
            order.getPayment().get(0).getPaymentOption().getDescription());
      }
      activity.onSendOrderClicked();
    }
  }
}
