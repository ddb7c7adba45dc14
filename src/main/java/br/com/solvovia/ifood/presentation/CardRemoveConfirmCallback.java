/*
 * Runs when the user confirms removing a card. It tracks the deletion, asks the card manager to
 * remove that card and refreshes the list.
 */
package br.com.solvovia.ifood.presentation;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.miretec.webservice.model.order.CreditCardOrder;

class CardRemoveConfirmCallback implements MaterialDialog.SingleButtonCallback {
    final CardManagerActivity activity;
    /**
     * The card chosen when the dialog was built; each callback instance serves exactly one card.
     */
    final CreditCardOrder order;

    CardRemoveConfirmCallback(final CardManagerActivity activity, final CreditCardOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction selected) {
        TrackingManager.trackCardDeleted();
        activity.removeCard(order);
        activity.adapter.notifyDataSetChanged();
    }
}
