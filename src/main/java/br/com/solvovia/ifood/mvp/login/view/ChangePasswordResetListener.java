/*
 * Dialog callback for ChangePasswordActivity whose method a asks the ChangePasswordPresenter to
 * showEmailSent and then dismisses materialDialog, so the presenter call runs while the dialog is
 * still open.
 */
package br.com.solvovia.ifood.mvp.login.view;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

import br.com.solvovia.ifood.mvp.login.password.ChangePasswordPresenter;

class ChangePasswordResetListener implements v {
    final ChangePasswordActivity activity;

    ChangePasswordResetListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h materialDialog, c dialogAction) {
        ((ChangePasswordPresenter) activity.presenter).showEmailSent();
        materialDialog.dismiss();
    }
}
