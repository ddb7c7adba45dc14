/*
 * Raises the item quantity on AddItemActivity by one. It keeps the on-screen count, the item
 * order's quantity and total, the garnish text (when choices exist) and the decrement button's
 * enabled state in step.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import java.math.BigDecimal;

import br.com.solvovia.ifood.utils.ConnectionUtils;
import br.com.solvovia.ifood.utils.FormatUtils;

class AddItemQuantityListener implements View.OnClickListener {

    final AddItemActivity activity;

    AddItemQuantityListener(final AddItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The count is read back from the text field, so the field must hold a parseable integer;
        // for example "2" gives 3.
        activity.quantity = Integer.parseInt(activity.quantityText.getText().toString()) + 1;
        activity.quantityText.setText(String.valueOf(activity.quantity));
        activity.itemOrder.updateQuantity(new BigDecimal(activity.quantity));
        String formattedValue =
                FormatUtils.formatCurrencyDecimal(activity.itemOrder.getTotalValue(), activity.restaurant.getLocale());
        activity.totalPriceText.setText(formattedValue);

        if (ConnectionUtils.isValid(activity.itemOrder.getChoices())) {
            activity.updateGarnishText();
        }

        // Decrement is enabled only above 1; for example, 0 becoming 1 leaves it disabled.
        if (activity.quantity > 1) {
            activity.subButton.setEnabled(true);
        } else {
            activity.subButton.setEnabled(false);
        }
    }

}
