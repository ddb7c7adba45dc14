/*
 * Dialog callback for ChangePasswordActivity whose method a calls showEmailSent on the
 * ChangePasswordPresenter; unlike ChangePasswordResetListener, it does not dismiss materialDialog
 * itself.
 */
package br.com.solvovia.ifood.mvp.login.view;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ChangePasswordDialogListener implements MaterialDialog.SingleButtonCallback {
    final ChangePasswordActivity activity;

    ChangePasswordDialogListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        activity.presenter.showEmailSent();
    }
}
