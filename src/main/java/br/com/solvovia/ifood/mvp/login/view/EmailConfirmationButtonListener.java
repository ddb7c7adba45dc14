/*
 * On click, passes the text of the activity's mConfirmEmailText to onPhoneVerified after casting
 * the activity's presenter to PhoneLoginPresenter, so that screen must hold a presenter of that
 * type.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

import br.com.solvovia.ifood.mvp.login.password.PhoneLoginPresenter;

class EmailConfirmationButtonListener implements View.OnClickListener {
    final EmailConfirmationActivity activity;

    EmailConfirmationButtonListener(EmailConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((PhoneLoginPresenter) activity.presenter).onPhoneVerified(activity.mConfirmEmailText.getText().toString());
    }
}
