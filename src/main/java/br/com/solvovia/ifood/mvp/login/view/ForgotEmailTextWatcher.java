package br.com.solvovia.ifood.mvp.login.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Checks the typed e-mail address so the presenter can enable or disable the redefine button.
 */
class ForgotEmailTextWatcher implements TextWatcher {
    final ForgotPasswordActivity activity;

    ForgotEmailTextWatcher(ForgotPasswordActivity activity) {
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
        this.activity.presenter.validateEmail(text.toString());
    }
}
