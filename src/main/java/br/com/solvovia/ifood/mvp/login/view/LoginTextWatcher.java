/*
 * Recomputes the login button's enabled state on every text change, from the current contents of
 * both fields.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the login button only while both the e-mail and the password fields hold text.
 */
class LoginTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginTextWatcher(LoginActivity activity) {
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
        // This reads both fields instead of the changed text, so the result is the same whichever
        // field fired. A field holding only spaces still counts as filled.
        this.activity.loginButton.setEnabled(!this.activity.emailField.getText().toString().isEmpty()
                && !this.activity.passwordField.getText().toString().isEmpty());
    }
}
