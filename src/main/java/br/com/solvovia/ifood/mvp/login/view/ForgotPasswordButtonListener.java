/*
 * On click, sends the current text of the activity's email field, unchecked here, to the
 * ForgotPasswordPresenter's sendPasswordReset; an empty field is passed as an empty string.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

class ForgotPasswordButtonListener implements View.OnClickListener {
    final ForgotPasswordActivity activity;

    ForgotPasswordButtonListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.sendPasswordReset(activity.mEmailTextField.getText().toString());
    }
}
