/*
 * A click calls loginWithFacebook on the activity's presenter, the same
 * action FacebookClickListener triggers on the register screen.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

class LoginSignupClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSignupClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.loginWithFacebook();
    }
}
