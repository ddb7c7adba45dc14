/*
 * Handles the register screen's SMS button by calling loginWithAccountKit on the activity's
 * presenter, cast to RegisterPresenter; no field values are read.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

import br.com.solvovia.ifood.mvp.login.password.RegisterPresenter;

class RegisterSmsClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSmsClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((RegisterPresenter) activity.presenter).loginWithAccountKit();
    }
}
