/*
 * Applies a payment type picked in the card selection dialog to the payment screen. It clears the
 * earlier selection, labels and checks the offline-card radio, shows its change button and records
 * the type as the selected one. The label is built from the type's first payment option.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import com.miretec.webservice.model.restaurant.PaymentOption;
import com.miretec.webservice.model.restaurant.PaymentType;

import br.com.solvovia.ifood.presentation.dialog.CardSelectionListener;
import br.com.solvovia.ifood.utils.FormatUtils;

class CardSelectCallback implements CardSelectionListener {
  final CardSelectClickListener clickListener;
  CardSelectCallback(CardSelectClickListener clickListener) {
    this.clickListener = clickListener;
  }
  @Override
  public void onPaymentSelected(PaymentType paymentType) {
    // Cleared before the new radio state is applied, so this pick is set last.
    clickListener.activity.resetPaymentSelection();

    // Only the first option of the type labels the radio; an empty option list throws
    // IndexOutOfBoundsException.
    PaymentOption paymentOption = paymentType.getPaymentOptions().get(0);

    String instructions = "";
    // A null instruction adds nothing; otherwise the label is the capitalized description, one
    // space, then the instruction.
    if(paymentOption.getInstruction() != null) {
      instructions = " " + paymentOption.getInstruction();
    }

    String optionText = FormatUtils.capitalizeWords(paymentOption.getDescription()) + instructions;

    clickListener.activity.mCardOfflineRadio.setText(optionText);
    clickListener.activity.mCardOfflineRadio.setChecked(true);
    clickListener.activity.mCardOfflineChange.setVisibility(View.VISIBLE);

    clickListener.activity.selectedPaymentType = paymentType;
  }
}
