/*
 * Dialog button that opens EditCardDialog so another card can be picked for the order held in
 * OrderRequestCallback, then closes the current dialog.
 */
package br.com.solvovia.ifood.presentation;

import android.content.DialogInterface;

import br.com.solvovia.ifood.presentation.dialog.EditCardDialog;

class EditCardClickListener implements DialogInterface.OnClickListener {
    final OrderRequestCallback owner;

    EditCardClickListener(OrderRequestCallback owner) {
        this.owner = owner;
    }

    /**
     * The new dialog receives the activity's credit-card payment type, its payment types, and the
     * number of the first payment's current card. Its choice is handled by
     * CreditCardSelectListener.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        (new EditCardDialog(new CreditCardSelectListener(this), this.owner.activity.creditCardPaymentType, this.owner.order.getPayment().get(0).getCreditCardOrder().getNumber(), this.owner.activity.paymentTypes)).show(this.owner.activity.getFragmentManager(), "EditCard");
        dialog.dismiss();
    }
}
