/*
 * Dialog click handler for EmailConfirmationActivity that only dismisses the dialog, whichever
 * button the which argument names.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.content.DialogInterface;

class EmailConfirmationDismissListener implements DialogInterface.OnClickListener {
    final EmailConfirmationActivity activity;

    EmailConfirmationDismissListener(EmailConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
