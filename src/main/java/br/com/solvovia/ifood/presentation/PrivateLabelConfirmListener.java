package br.com.solvovia.ifood.presentation;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

import com.miretec.webservice.model.restaurant.Restaurant;

/** Open the selected restaurant */
class PrivateLabelConfirmListener implements v {

	final SearchToGoPrivateLabelActivity activity;
	final Restaurant restaurant;

	PrivateLabelConfirmListener( SearchToGoPrivateLabelActivity activity, Restaurant restaurant ) {
		this.activity = activity;
		this.restaurant = restaurant;
	}

	@Override
	public void a( h materialDialog,
								  c dialogAction ) {
		// Any action on the dialog opens the restaurant captured at construction.
		activity.openRestaurant( restaurant );
	}
}
