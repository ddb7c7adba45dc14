/*
 * InfoDialog action callback for RestaurantDetailsActivity whose only effect is to dismiss the
 * dialog that raised the action.
 */
package br.com.solvovia.ifood.presentation;

import br.com.solvovia.ifood.presentation.dialog.InfoDialog;
import br.com.solvovia.ifood.presentation.dialog.InfoDialogCallback;

class RestaurantDetailsInfoDialogDismissListener implements InfoDialogCallback {
    RestaurantDetailsInfoDialogDismissListener(RestaurantDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoDialogAction(InfoDialog dialog) {
        dialog.dismiss();
    }
    final RestaurantDetailsActivity activity;
}
