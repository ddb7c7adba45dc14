/*
 * Opens CardManagerActivity from PreviewPaymentActivity with the restaurant's payment types and
 * the currently selected card, and waits for its result.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class PaymentCardManagerClickListener implements View.OnClickListener {

    final PreviewPaymentActivity activity;

    PaymentCardManagerClickListener(final PreviewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity, CardManagerActivity.class);
        // The cast requires paymentTypes to be an ArrayList at runtime so it can travel as a
        // Serializable extra.
        intent.putExtra("restaurant-payments", (ArrayList) activity.paymentTypes);
        intent.putExtra("credit-card", activity.selectedCreditCard);
        // The activity's result handler must match request code 13 to receive this result.
        activity.startActivityForResult(intent, 13);
    }

}
