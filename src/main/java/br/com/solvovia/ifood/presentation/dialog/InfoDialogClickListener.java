package br.com.solvovia.ifood.presentation.dialog;

import android.view.View;

/**
 * Forwards a view click to the InfoDialog's listener field, passing the dialog along. That
 * listener must be set before a click occurs.
 */
class InfoDialogClickListener implements View.OnClickListener {

    final InfoDialog dialog;

    InfoDialogClickListener(InfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.listener.onInfoDialogAction(this.dialog);
    }
}
