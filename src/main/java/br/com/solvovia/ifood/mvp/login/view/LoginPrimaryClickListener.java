/*
 * A click calls startLogin on the activity's presenter, cast to LoginPresenter, and passes no
 * field values, unlike LoginButtonListener.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

import br.com.solvovia.ifood.mvp.login.password.LoginPresenter;

class LoginPrimaryClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPrimaryClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((LoginPresenter) activity.presenter).startLogin();
    }
}
