/*
 * Receives the PaymentType chosen in the payment selection dialog.
 */
package br.com.solvovia.ifood.presentation.dialog;

import com.miretec.webservice.model.restaurant.PaymentType;

public interface PaymentTypeListener {

  void onPaymentTypeSelected(PaymentType paymentType);

}
