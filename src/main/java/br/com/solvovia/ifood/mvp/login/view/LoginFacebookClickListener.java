/*
 * A click calls loginWithAccountKit on the activity's presenter, as
 * RegisterSmsClickListener does for the register screen.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

class LoginFacebookClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginFacebookClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.loginWithAccountKit();
    }
}
