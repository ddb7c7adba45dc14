package br.com.solvovia.ifood.presentation;

import android.util.Log;

/**
 * OK button of the poor-location dialog; it only closes the dialog.
 */
class PoorLocationPositiveListener implements com.afollestad.materialdialogs.v {

    final LocationBaseActivity activity;

    PoorLocationPositiveListener(final LocationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, com.afollestad.materialdialogs.c which) {
        Log.d(LocationBaseActivity.tag, "showPoorLocationAlert:onPositive:onClick");
        dialog.dismiss();
    }
}
