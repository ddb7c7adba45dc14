/*
 * InfoDialogCallback that dismisses whichever InfoDialog is passed to onInfoDialogAction.
 */
package br.com.solvovia.ifood.presentation.dialog;

class DismissInfoDialogCallback implements InfoDialogCallback {

    final InfoDialog dialog;

    DismissInfoDialogCallback(InfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onInfoDialogAction(InfoDialog dialog) {
        dialog.dismiss();
    }
}
