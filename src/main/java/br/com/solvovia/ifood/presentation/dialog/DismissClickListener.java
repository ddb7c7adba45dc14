/*
 * Click listener that dismisses the EditCardDialog it was built with, on whatever view it is
 * attached to.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final EditCardDialog dialog;

    DismissClickListener(EditCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
