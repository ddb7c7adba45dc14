/*
 * On click, passes the text of the activity's mConfirmEmailText to its presenter's onPhoneVerified.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.view.View;

class EmailConfirmationButtonListener implements View.OnClickListener {
    final EmailConfirmationActivity activity;

    EmailConfirmationButtonListener(EmailConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.onPhoneVerified(activity.mConfirmEmailText.getText().toString());
    }
}
