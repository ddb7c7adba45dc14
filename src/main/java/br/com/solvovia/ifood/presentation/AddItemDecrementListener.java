/*
 * Lowers the item quantity on the add-item screen by one. It then pushes the new quantity into the
 * item order, refreshes the formatted total, optionally refreshes the garnish text, and enables or
 * disables the minus button. The quantity text view is the source of truth: it is parsed on each
 * step, and the activity's quantity field is copied from it.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import java.math.BigDecimal;

import br.com.solvovia.ifood.utils.ConnectionUtils;
import br.com.solvovia.ifood.utils.FormatUtils;

class AddItemDecrementListener implements View.OnClickListener {
  final AddItemActivity activity;
  AddItemDecrementListener(AddItemActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    // Acts only while the shown quantity is above 1, so it never drops below 1; text that is not a
    // number throws NumberFormatException.
    if (Integer.parseInt(activity.quantityText.getText().toString()) > 1) {
      activity.quantity = Integer.parseInt(activity.quantityText.getText().toString()) - 1;

      // The view still holds the old value here, so parsing again minus one matches quantity, e.g.
      // "3" becomes "2".
      activity.quantityText.setText(""+(Integer.parseInt(activity.quantityText.getText().toString()) - 1));

      activity.itemOrder.updateQuantity(new BigDecimal(activity.quantity));

      String total = FormatUtils.formatCurrencyDecimal(activity.itemOrder.getTotalValue(), activity.restaurant.getLocale());
      activity.totalPriceText.setText(total);

      // The garnish text is refreshed only when online.
      if (ConnectionUtils.isConnected(activity)) {
        activity.updateGarnishText();
      }

      // Reaching 1 disables the minus button, e.g. going from 2 to 1 disables it.
      if (activity.quantity > 1) {
        activity.subButton.setEnabled(true);
      } else {
        activity.subButton.setEnabled(false);
      }
    }
  }
}
