package br.com.solvovia.ifood.presentation;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;

/**
 * Dialog action that only records a cart cancel event.
 */
class AddItemDialogListener implements com.afollestad.materialdialogs.v {
    final AddItemActivity activity;

    AddItemDialogListener(AddItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, com.afollestad.materialdialogs.c action) {
        TrackingManager.trackCartCancel();
    }
}
