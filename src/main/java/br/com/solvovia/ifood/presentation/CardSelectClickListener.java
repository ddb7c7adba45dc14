/*
 * Opens the card selection dialog with the activity's online-card flag, offline card types, all
 * payment types and current selection. A CardSelectCallback wired to this listener sends the pick
 * back to the same activity.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import br.com.solvovia.ifood.presentation.dialog.CardSelectionDialog;

class CardSelectClickListener implements View.OnClickListener {
  final PreviewPaymentActivity activity;
  CardSelectClickListener(PreviewPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    new CardSelectionDialog(
        new CardSelectCallback(this),
        activity.hasOnlineCardPayment,
        activity.cardOfflinePaymentTypes,
        activity.paymentTypes,
        activity.selectedPaymentType
    ).show(activity.getFragmentManager(), "CardSelect");
  }
}
