/*
 * Opens PaymentSelectionDialog with the activity's ticket payment types. The chosen type returns
 * through TicketSelectCallback, which updates the same activity.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import br.com.solvovia.ifood.presentation.dialog.PaymentSelectionDialog;

class TicketSelectClickListener implements View.OnClickListener {
  final PreviewPaymentActivity activity;
  TicketSelectClickListener(PreviewPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    PaymentSelectionDialog paymentSelectionDialog = new PaymentSelectionDialog(
        new TicketSelectCallback(this),
        activity.ticketPaymentTypes
    );
    paymentSelectionDialog.show(activity.getFragmentManager(), "TicketSelect");
  }
}
