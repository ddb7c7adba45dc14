/*
 * Opens the money-change dialog. It is prefilled with the change already on the order's first
 * payment when that amount is positive, and gets null otherwise.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import com.miretec.webservice.model.order.Order;

import br.com.solvovia.ifood.session.OrderStore;

class ChangeClickListener implements View.OnClickListener {
  final PreviewPaymentActivity activity;
  ChangeClickListener(PreviewPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    Order order = OrderStore.getInstance().getOrder();
    String initialAmount = null;
    // Checks run left to right, so each getter is used only after the previous value is non-null;
    // a zero or negative change counts as none.
    if (order.getPayment() != null && order.getPayment().get(0) != null &&
        order.getPayment().get(0).getChange() != null &&
        order.getPayment().get(0).getChange().doubleValue() > 0) {
      initialAmount = order.getPayment().get(0).getChange().toString();
    }
    activity.showMoneyChangeDialog(initialAmount);
  }
}
