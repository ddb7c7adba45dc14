/*
 * Dialog callback for ChangePasswordActivity whose method a asks the ChangePasswordPresenter to
 * showEmailSent and then dismisses materialDialog, so the presenter call runs while the dialog is
 * still open.
 */
package br.com.solvovia.ifood.mvp.login.view;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ChangePasswordResetListener implements MaterialDialog.SingleButtonCallback {
    final ChangePasswordActivity activity;

    ChangePasswordResetListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        activity.presenter.showEmailSent();
        materialDialog.dismiss();
    }
}
