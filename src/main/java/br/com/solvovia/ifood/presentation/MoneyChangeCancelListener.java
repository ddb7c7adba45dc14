/*
 * Cancelling the money-change dialog closes it and sets the change on the shared order's first
 * payment to zero.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Dialog;
import android.view.View;

import com.miretec.webservice.model.order.Order;

import java.math.BigDecimal;

import br.com.solvovia.ifood.session.OrderStore;

class MoneyChangeCancelListener implements View.OnClickListener {
  final PreviewPaymentActivity activity;
  final Dialog dialog;
  MoneyChangeCancelListener(PreviewPaymentActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    dialog.dismiss();
    Order order = OrderStore.getInstance().getOrder();
    // Needs at least one payment on the order; an empty list throws IndexOutOfBoundsException.
    order.getPayment().get(0).setChange(new BigDecimal(0));
  }
}
