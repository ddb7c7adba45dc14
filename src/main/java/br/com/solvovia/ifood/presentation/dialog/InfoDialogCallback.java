package br.com.solvovia.ifood.presentation.dialog;

/**
 * Callback that InfoDialogClickListener calls with the InfoDialog whose view was clicked.
 */
public interface InfoDialogCallback {
    void onInfoDialogAction(InfoDialog dialog);
}
