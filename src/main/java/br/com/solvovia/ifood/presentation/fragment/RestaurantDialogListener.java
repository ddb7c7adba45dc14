/*
 * Dialog button callback that opens the details screen for the restaurant captured at
 * construction.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.restaurant.Restaurant;

class RestaurantDialogListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final RestaurantListFragment fragment;
    final Restaurant restaurant;

    RestaurantDialogListener(RestaurantListFragment fragment, Restaurant restaurant) {
        this.fragment = fragment;
        this.restaurant = restaurant;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
        // The dialog and action are unused, so any button this callback is attached to opens the
        // same restaurant.
        fragment.openRestaurantDetails(restaurant);
    }

}
