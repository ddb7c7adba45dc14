/*
 * Runs when the material dialog button is pressed. It strips the credit, discount and campaign
 * code from the shared order, requests the delivery fee again and redraws the address, discount
 * and total views of the payment screen.
 */
package br.com.solvovia.ifood.presentation;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.miretec.webservice.model.order.Order;

import java.math.BigDecimal;

import br.com.solvovia.ifood.session.OrderStore;

class ClearCreditListener implements MaterialDialog.SingleButtonCallback {
  final PreviewPaymentActivity activity;
  ClearCreditListener(PreviewPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    // Clear the credit, discount and campaign code applied to the order
    Order order = OrderStore.getInstance().getOrder();
    // Amounts are set to zero rather than null, and only the campaign code becomes null.
    order.setCredit(new BigDecimal(0));
    order.setDiscount(new BigDecimal(0));
    order.setCampaignCode(null);

    // The fee is requested for the cleared order before the views are redrawn from it.
    activity.requestDeliveryFee(order);
    activity.updateAddressViews();
    activity.updateDiscountViews();
    activity.updateTotalView();
  }
}
