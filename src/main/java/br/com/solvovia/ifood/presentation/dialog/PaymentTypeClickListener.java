/*
 * Row click handler for the payment selection dialog. It takes the PaymentType stored as the
 * clicked view's tag, dismisses the dialog, then hands the type to the dialog's callback. Untagged
 * views and a null callback are ignored.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.view.View;

import com.miretec.webservice.model.restaurant.PaymentType;

class PaymentTypeClickListener implements View.OnClickListener {

  final PaymentSelectionDialog owner;

  PaymentTypeClickListener(PaymentSelectionDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    if (owner.callback != null) {
      Object tag = view.getTag();
      if (tag instanceof PaymentType) {
        PaymentType paymentType = (PaymentType) tag;
        if (owner.callback != null) {
          owner.dismiss();
          owner.callback.onPaymentTypeSelected(paymentType);
        }
      }
    }
  }

}
