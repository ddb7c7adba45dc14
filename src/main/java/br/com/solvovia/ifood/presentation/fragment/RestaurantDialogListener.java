package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.restaurant.Restaurant;

/**
 * Passes the chosen restaurant on to the fragment when the dialog callback fires.
 */
class RestaurantDialogListener implements com.afollestad.materialdialogs.v {
    final RestaurantListFragment fragment;
    final Restaurant restaurant;

    RestaurantDialogListener(RestaurantListFragment fragment, Restaurant restaurant) {
        this.fragment = fragment;
        this.restaurant = restaurant;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h materialDialog, com.afollestad.materialdialogs.c dialogAction) {
        fragment.openRestaurantDetails(restaurant);
    }

}
