/*
 * Dialog button callback tied to one restaurant: pressing the button calls openRestaurant on the
 * private label search activity with the restaurant captured at construction.
 */
package br.com.solvovia.ifood.presentation;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.miretec.webservice.model.restaurant.Restaurant;

/** Open the selected restaurant */
class PrivateLabelConfirmListener implements MaterialDialog.SingleButtonCallback {

	final SearchToGoPrivateLabelActivity activity;
	/**
	 * Fixed when the dialog is built, so the click opens this restaurant whatever the screen shows
	 * later.
	 */
	final Restaurant restaurant;

	PrivateLabelConfirmListener( SearchToGoPrivateLabelActivity activity, Restaurant restaurant ) {
		this.activity = activity;
		this.restaurant = restaurant;
	}

	@Override
	public void onClick( MaterialDialog materialDialog,
								  DialogAction dialogAction ) {
		activity.openRestaurant( restaurant );
	}
}
