/*
 * Dialog button that submits the order held by its OrderRequestCallback through that callback's
 * activity, then closes the dialog.
 */
package br.com.solvovia.ifood.presentation;

import android.content.DialogInterface;

class ConfirmOrderClickListener implements DialogInterface.OnClickListener {
    final OrderRequestCallback owner;

    ConfirmOrderClickListener(OrderRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Submission is started before the dialog is dismissed.
        this.owner.activity.submitOrder(this.owner.order);
        dialog.dismiss();
    }
}
