/*
 * Dialog callback for ForgotPasswordActivity whose method a hands control to the
 * ForgotPasswordPresenter's dismiss; unlike ForgotPasswordDismissListener, it does not close
 * materialDialog directly.
 */
package br.com.solvovia.ifood.mvp.login.view;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

import br.com.solvovia.ifood.mvp.login.password.ForgotPasswordPresenter;

class ForgotPasswordDialogListener implements v {
    final ForgotPasswordActivity activity;

    ForgotPasswordDialogListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h materialDialog, c dialogAction) {
        ((ForgotPasswordPresenter) activity.presenter).dismiss();
    }
}
