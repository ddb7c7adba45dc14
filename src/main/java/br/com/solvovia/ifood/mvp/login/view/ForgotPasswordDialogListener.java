/*
 * Dialog callback for ForgotPasswordActivity whose method a hands control to the
 * ForgotPasswordPresenter's dismiss; unlike ForgotPasswordDismissListener, it does not close
 * materialDialog directly.
 */
package br.com.solvovia.ifood.mvp.login.view;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ForgotPasswordDialogListener implements MaterialDialog.SingleButtonCallback {
    final ForgotPasswordActivity activity;

    ForgotPasswordDialogListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        activity.presenter.dismiss();
    }
}
