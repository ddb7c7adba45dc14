/*
 * Dialog callback for ChangePasswordActivity whose method a only dismisses materialDialog,
 * ignoring dialogAction and making no presenter call.
 */
package br.com.solvovia.ifood.mvp.login.view;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ChangePasswordDismissListener implements MaterialDialog.SingleButtonCallback {
    final ChangePasswordActivity activity;

    ChangePasswordDismissListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }
}
