/*
 * Click listener for the register screen's Facebook button; it casts the activity's presenter to
 * RegisterPresenter and calls loginWithFacebook, so the presenter must be of that type.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

import br.com.solvovia.ifood.mvp.login.password.RegisterPresenter;

class FacebookClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    FacebookClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((RegisterPresenter) activity.presenter).loginWithFacebook();
    }
}
