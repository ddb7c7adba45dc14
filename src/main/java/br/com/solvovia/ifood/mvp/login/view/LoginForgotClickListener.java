/*
 * A click calls navigateToRegister on the activity's presenter; the
 * listener holds no state beyond its LoginActivity reference.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

class LoginForgotClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginForgotClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.navigateToForgotPassword();
    }
}
