/*
 * InfoDialog callback for PreviewOrderNowActivity whose only action is to close the dialog that
 * fired it; order state is left untouched.
 */
package br.com.solvovia.ifood.presentation;

import br.com.solvovia.ifood.presentation.dialog.InfoDialog;
import br.com.solvovia.ifood.presentation.dialog.InfoDialogCallback;

class InfoDialogDismissListener implements InfoDialogCallback {

    final PreviewOrderNowActivity activity;

    InfoDialogDismissListener(final PreviewOrderNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoDialogAction(InfoDialog dialog) {
        dialog.dismiss();
    }

}
