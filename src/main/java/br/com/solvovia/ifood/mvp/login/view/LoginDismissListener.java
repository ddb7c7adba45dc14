/*
 * Dialog click handler for LoginActivity that only dismisses the dialog, regardless of which
 * button was pressed.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.content.DialogInterface;

class LoginDismissListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
