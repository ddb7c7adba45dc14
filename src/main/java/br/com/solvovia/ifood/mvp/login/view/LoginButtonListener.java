/*
 * On click, passes the text of emailField and passwordField, in that order, to the
 * LoginPresenter's loginWithEmail; both fields are read at click time and not checked here.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

class LoginButtonListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginButtonListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.loginWithEmail(activity.emailField.getText().toString(), activity.passwordField.getText().toString());
    }
}
