/*
 * Cancel button of the PayPal unlink dialog; it only dismisses the dialog and leaves the stored
 * token, email and order payment parameters as they were.
 */
package br.com.solvovia.ifood.presentation;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class UnlinkDialogCancelListener implements MaterialDialog.SingleButtonCallback {

    final PaypalUnlinkClickListener outer;

    UnlinkDialogCancelListener(final PaypalUnlinkClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

}
