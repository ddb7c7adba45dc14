/*
 * Dialog callback for ChangePasswordActivity whose method a asks the ChangePasswordPresenter to
 * sendResetEmail and then dismisses materialDialog; the request starts before the dialog closes.
 */
package br.com.solvovia.ifood.mvp.login.view;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ChangePasswordConfirmListener implements MaterialDialog.SingleButtonCallback {
    final ChangePasswordActivity activity;

    ChangePasswordConfirmListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        activity.presenter.sendResetEmail();
        materialDialog.dismiss();
    }
}
