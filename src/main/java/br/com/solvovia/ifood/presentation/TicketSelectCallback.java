/*
 * Applies a payment type picked in PaymentSelectionDialog to the ticket radio. It clears the
 * earlier selection, labels the radio from the type's first option, checks and shows it, and
 * records the type as the selected one.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import com.miretec.webservice.model.restaurant.PaymentOption;
import com.miretec.webservice.model.restaurant.PaymentType;

import br.com.solvovia.ifood.presentation.dialog.PaymentTypeListener;
import br.com.solvovia.ifood.utils.FormatUtils;

class TicketSelectCallback implements PaymentTypeListener {
  final TicketSelectClickListener clickListener;
  TicketSelectCallback(TicketSelectClickListener clickListener) {
    this.clickListener = clickListener;
  }
  @Override
  public void onPaymentTypeSelected(PaymentType paymentType) {
    // Cleared before the new radio state is applied, so this pick is set last.
    clickListener.activity.resetPaymentSelection();

    // Only the first option labels the radio; an empty option list throws
    // IndexOutOfBoundsException.
    PaymentOption paymentOption = paymentType.getPaymentOptions().get(0);

    String instructions = "";
    // A null instruction adds nothing; otherwise one space and the instruction follow the
    // capitalized description.
    if(paymentOption.getInstruction() != null) {
      instructions = " " + paymentOption.getInstruction();
    }

    String optionText = FormatUtils.capitalizeWords(paymentOption.getDescription()) + instructions;

    clickListener.activity.mTicketRadio.setText(optionText);
    clickListener.activity.mTicketRadio.setChecked(true);
    clickListener.activity.mTicketRadio.setVisibility(View.VISIBLE);

    clickListener.activity.selectedPaymentType = paymentType;
  }
}
