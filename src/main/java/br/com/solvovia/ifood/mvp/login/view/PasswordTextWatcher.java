/*
 * Hands the presenter both password fields on every change, leaving the checks and the send
 * button's state to validateFields.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Lets the presenter enable the send button once both password fields hold text.
 */
class PasswordTextWatcher implements TextWatcher {
    final ChangePasswordActivity activity;

    PasswordTextWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // This passes the current text of both fields, new password first, so the result does not
        // depend on which field fired.
        this.activity.presenter.validateFields(this.activity.mNewPasswordField.getText().toString(),
                this.activity.mConfirmPasswordField.getText().toString());
    }
}
