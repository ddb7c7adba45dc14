/*
 * Handles the card payment choice on PreviewPaymentActivity. With no card selected it opens the
 * add-card screen; otherwise it reapplies the selected card through onCreditCardSelected.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

class PaymentSelectClickListener implements View.OnClickListener {

    final PreviewPaymentActivity activity;

    PaymentSelectClickListener(final PreviewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedCreditCard == null) {
            activity.openAddCreditCard();
        } else {
            activity.onCreditCardSelected(activity.selectedCreditCard);
        }
    }

}
