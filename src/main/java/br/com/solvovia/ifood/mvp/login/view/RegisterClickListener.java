/*
 * Handles the register button: on each click it builds an Account from the current field values
 * with buildAccount and passes it to the RegisterPresenter's register method.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

import br.com.solvovia.ifood.mvp.login.password.RegisterPresenter;

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((RegisterPresenter) activity.presenter).register(activity.buildAccount());
    }
}
