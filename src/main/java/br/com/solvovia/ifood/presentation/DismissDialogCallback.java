/*
 * Closes the dialog whose button was pressed, whatever action was chosen, without touching the
 * card manager.
 */
package br.com.solvovia.ifood.presentation;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogCallback implements MaterialDialog.SingleButtonCallback {
    final CardManagerActivity activity;

    DismissDialogCallback(final CardManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }
}
