/*
 * Dialog callback for ChangePasswordActivity whose method a only dismisses materialDialog,
 * ignoring dialogAction and making no presenter call.
 */
package br.com.solvovia.ifood.mvp.login.view;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

class ChangePasswordDismissListener implements v {
    final ChangePasswordActivity activity;

    ChangePasswordDismissListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h materialDialog, c dialogAction) {
        materialDialog.dismiss();
    }
}
