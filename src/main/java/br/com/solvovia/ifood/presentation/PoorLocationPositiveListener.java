/*
 * OK button of the poor-location dialog shown by LocationBaseActivity. It logs the click and
 * dismisses the dialog, with no other effect.
 */
package br.com.solvovia.ifood.presentation;

import android.util.Log;

class PoorLocationPositiveListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

    final LocationBaseActivity activity;

    PoorLocationPositiveListener(final LocationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        Log.d(LocationBaseActivity.tag, "showPoorLocationAlert:onPositive:onClick");
        dialog.dismiss();
    }
}
