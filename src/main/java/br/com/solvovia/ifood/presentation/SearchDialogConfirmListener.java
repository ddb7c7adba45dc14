/*
 * Dialog button callback bound to one restaurant: confirming calls openRestaurantDetails on the
 * search activity with that restaurant, without checking which dialog action was pressed.
 */
package br.com.solvovia.ifood.presentation;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.miretec.webservice.model.restaurant.Restaurant;

/** Opens the restaurant when the dialog on the search screen is confirmed */
class SearchDialogConfirmListener implements MaterialDialog.SingleButtonCallback {

	final RestaurantSearchActivity activity;
	/**
	 * Captured when the dialog is created and passed on unchanged.
	 */
	final Restaurant restaurant;

	SearchDialogConfirmListener( RestaurantSearchActivity activity, Restaurant restaurant ) {
		this.activity = activity;
		this.restaurant = restaurant;
	}

	@Override
	public void onClick( MaterialDialog materialDialog,
								  DialogAction dialogAction ) {
		activity.openRestaurantDetails( restaurant );
	}
}
