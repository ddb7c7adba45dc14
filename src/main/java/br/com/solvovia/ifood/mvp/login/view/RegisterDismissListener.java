/*
 * Dismisses the warning dialog built in RegisterActivity.showWarningDialog when its positive
 * button is tapped; nothing else happens.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.content.DialogInterface;

class RegisterDismissListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;

    RegisterDismissListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
