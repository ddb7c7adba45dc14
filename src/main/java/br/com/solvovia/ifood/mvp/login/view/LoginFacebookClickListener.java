/*
 * A click calls loginWithAccountKit on the activity's presenter, cast to LoginPresenter, as
 * RegisterSmsClickListener does for the register screen.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

import br.com.solvovia.ifood.mvp.login.password.LoginPresenter;

class LoginFacebookClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginFacebookClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((LoginPresenter) activity.presenter).loginWithAccountKit();
    }
}
