/*
 * Confirms the money-change dialog. A checked no-change box selects money with a no-change label.
 * Otherwise the typed amount must pass the activity's above-total check; it is then shown, stored
 * as change on the first payment, and money is selected. An amount that fails the check clears the
 * change and the selection.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.Order;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import br.com.solvovia.ifood.session.OrderStore;

class MoneyChangeClickListener implements View.OnClickListener {
  final PreviewPaymentActivity activity;
  final EditText input;
  final CheckBox checkBox;
  final Dialog dialog;
  MoneyChangeClickListener(
      PreviewPaymentActivity activity, EditText input, CheckBox checkBox, Dialog dialog)
  {
    this.activity = activity;
    this.input = input;
    this.checkBox = checkBox;
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    Order order = OrderStore.getInstance().getOrder();
    String moneyChange = this.input.getText().toString();
    // The typed text is ignored in this branch, and the order's change is not touched.
    if (checkBox.isChecked()) {
      activity.resetPaymentSelection();
      activity.mMoneyChange.setText(activity.getString(R.string.preview_payment_no_change));
      activity.mMoneyChange.setVisibility(View.VISIBLE);
      activity.mMoneyRadio.setChecked(true);
      activity.selectedPaymentType = activity.moneyPaymentType;
      dialog.dismiss();
    } else {
      // Validity is decided by isValueAboveTotal from the raw text, before any parsing here.
      boolean validChange = activity.isValueAboveTotal(moneyChange);
      if (validChange) {
        activity.resetPaymentSelection();
        Double amountValue = activity.parseAmount(moneyChange);
        // Pattern "0" shows a whole number only, e.g. 50.7 displays as "51"; the order keeps the
        // unrounded value.
        NumberFormat nf = new DecimalFormat("0");
        activity.mMoneyChange.setText(activity.getString(
            R.string.preview_payment_change_to,
            nf.format(amountValue)
        ));
        activity.mMoneyChange.setVisibility(View.VISIBLE);
        activity.mMoneyRadio.setChecked(true);
        // new BigDecimal(double) keeps the exact binary value, so 50.7 is stored as
        // 50.7000000000000028421709430404007434844970703125.
        order.getPayment().get(0).setChange(new BigDecimal(amountValue.doubleValue()));
        activity.selectedPaymentType = activity.moneyPaymentType;
        dialog.dismiss();
      } else {
        // The dialog stays open for another try, and a null selectedPaymentType leaves no payment
        // chosen.
        activity.mMoneyChange.setText("0");
        activity.mMoneyChange.setVisibility(View.GONE);
        order.getPayment().get(0).setChange(new BigDecimal(0));
        Toast.makeText(activity.getBaseContext(), R.string.preview_payment_error_invalid_change, Toast.LENGTH_SHORT).show();
        activity.selectedPaymentType = null;
      }
    }
  }
}
