/*
 * Click handler shared by every payment row of the card selection dialog. It reads the PaymentType
 * stored as the row's tag, closes the dialog, then passes that type to the listener. Untagged
 * views and a null listener are ignored.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.view.View;

import com.miretec.webservice.model.restaurant.PaymentType;

class CardItemClickListener implements View.OnClickListener {

  final CardSelectionDialog owner;

  CardItemClickListener(CardSelectionDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    if (owner.listener != null) {
      Object tag = view.getTag();
      if (tag instanceof PaymentType) {
        PaymentType paymentType = (PaymentType) tag;
        if (owner.listener != null) {
          owner.dismiss();
          owner.listener.onPaymentSelected(paymentType);
        }
      }
    }
  }

}
