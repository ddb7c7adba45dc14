/*
 * Dialog callback for ChangePasswordActivity whose method a asks the ChangePasswordPresenter to
 * sendResetEmail and then dismisses materialDialog; the request starts before the dialog closes.
 */
package br.com.solvovia.ifood.mvp.login.view;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

import br.com.solvovia.ifood.mvp.login.password.ChangePasswordPresenter;

class ChangePasswordConfirmListener implements v {
    final ChangePasswordActivity activity;

    ChangePasswordConfirmListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h materialDialog, c dialogAction) {
        ((ChangePasswordPresenter) activity.presenter).sendResetEmail();
        materialDialog.dismiss();
    }
}
