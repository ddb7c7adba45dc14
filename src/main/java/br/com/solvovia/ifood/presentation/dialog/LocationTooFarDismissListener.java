/*
 * Default confirm-button listener of LocationTooFarDialog; a click dismisses that dialog.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.view.View;

class LocationTooFarDismissListener implements View.OnClickListener {

    final LocationTooFarDialog dialog;

    LocationTooFarDismissListener(LocationTooFarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
