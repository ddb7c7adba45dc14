/*
 * Receives the PaymentType of the row tapped in the card selection dialog.
 */
package br.com.solvovia.ifood.presentation.dialog;

import com.miretec.webservice.model.restaurant.PaymentType;

public interface CardSelectionListener {

  void onPaymentSelected(PaymentType paymentType);

}
