/*
 * Button callback for a material dialog that opens the menu of the restaurant it was built with.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import com.miretec.webservice.model.restaurant.Restaurant;

class RestaurantActionDialogCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final RestaurantNewSearchActivity activity;
    final Restaurant restaurant;


    RestaurantActionDialogCallback(RestaurantNewSearchActivity activity, Restaurant restaurant) {
        this.activity = activity;
        this.restaurant = restaurant;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        activity.openRestaurantMenu(restaurant, null);
    }
}
