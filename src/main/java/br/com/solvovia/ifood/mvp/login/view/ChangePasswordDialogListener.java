/*
 * Dialog callback for ChangePasswordActivity whose method a calls showEmailSent on the
 * ChangePasswordPresenter; unlike ChangePasswordResetListener, it does not dismiss materialDialog
 * itself.
 */
package br.com.solvovia.ifood.mvp.login.view;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

import br.com.solvovia.ifood.mvp.login.password.ChangePasswordPresenter;

class ChangePasswordDialogListener implements v {
    final ChangePasswordActivity activity;

    ChangePasswordDialogListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h materialDialog, c dialogAction) {
        ((ChangePasswordPresenter) activity.presenter).showEmailSent();
    }
}
