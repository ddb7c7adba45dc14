/*
 * A click calls startLogin on the activity's presenter, and passes no
 * field values, unlike LoginButtonListener.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

class LoginPrimaryClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPrimaryClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.startLogin();
    }
}
