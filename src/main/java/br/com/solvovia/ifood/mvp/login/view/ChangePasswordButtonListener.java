/*
 * On click, reads the new and confirmation password fields of ChangePasswordActivity as strings
 * and passes both, in that order, to the presenter's changePassword, with no check made here.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

class ChangePasswordButtonListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordButtonListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.changePassword(activity.mNewPasswordField.getText().toString(),
                activity.mConfirmPasswordField.getText().toString());
    }
}
