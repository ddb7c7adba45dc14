/*
 * Dialog callback for ForgotPasswordActivity whose method a only dismisses materialDialog,
 * ignoring dialogAction and making no presenter call.
 */
package br.com.solvovia.ifood.mvp.login.view;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ForgotPasswordDismissListener implements MaterialDialog.SingleButtonCallback {
    final ForgotPasswordActivity activity;

    ForgotPasswordDismissListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }
}
