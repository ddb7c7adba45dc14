package br.com.solvovia.ifood.presentation;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

import com.miretec.webservice.model.restaurant.Restaurant;

/** Opens the restaurant when the dialog on the search screen is confirmed */
class SearchDialogConfirmListener implements v {

	final RestaurantSearchActivity activity;
	final Restaurant restaurant;

	SearchDialogConfirmListener( RestaurantSearchActivity activity, Restaurant restaurant ) {
		this.activity = activity;
		this.restaurant = restaurant;
	}

	/**
	 * The dialog and action arguments are ignored; any confirmation opens the restaurant captured
	 * at construction.
	 */
	@Override
	public void a( h materialDialog,
								  c dialogAction ) {
		activity.openRestaurantDetails( restaurant );
	}
}
