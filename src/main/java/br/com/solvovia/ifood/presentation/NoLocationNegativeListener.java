package br.com.solvovia.ifood.presentation;

import android.util.Log;

/**
 * Cancel button of the no-location dialog; it only closes the dialog.
 */
class NoLocationNegativeListener implements com.afollestad.materialdialogs.v {

    final LocationBaseActivity activity;

    NoLocationNegativeListener(final LocationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, com.afollestad.materialdialogs.c which) {
        Log.d(LocationBaseActivity.tag, "showNoLocationAlert:onNegative:onClick");
        dialog.dismiss();
    }
}
