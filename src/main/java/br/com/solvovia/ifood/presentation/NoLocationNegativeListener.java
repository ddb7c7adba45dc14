/*
 * Cancel button of the no-location dialog from LocationBaseActivity. It logs the click and
 * dismisses the dialog, leaving the location settings untouched.
 */
package br.com.solvovia.ifood.presentation;

import android.util.Log;

class NoLocationNegativeListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

    final LocationBaseActivity activity;

    NoLocationNegativeListener(final LocationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        Log.d(LocationBaseActivity.tag, "showNoLocationAlert:onNegative:onClick");
        dialog.dismiss();
    }
}
