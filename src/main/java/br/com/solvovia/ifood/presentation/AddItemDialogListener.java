/*
 * Dialog button callback for AddItemActivity that only records a cart-cancel tracking event. This
 * code neither dismisses the dialog nor changes the cart.
 */
package br.com.solvovia.ifood.presentation;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;

class AddItemDialogListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final AddItemActivity activity;

    AddItemDialogListener(AddItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        TrackingManager.trackCartCancel();
    }
}
