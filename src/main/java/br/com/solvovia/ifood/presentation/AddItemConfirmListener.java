package br.com.solvovia.ifood.presentation;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.session.OrderStore;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/** Clears the cart in confirmation dialog */
class AddItemConfirmListener implements v {

	final AddItemActivity activity;

	AddItemConfirmListener( AddItemActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void a( h materialDialog,
								  c dialogAction ) {
		// The cart is tracked and cleared before navigating back, so the previous screen sees an
		// empty order.
		TrackingManager.trackCartConfirm();
		OrderStore.getInstance().clearRestaurant();
		activity.navigateBack();
	}

}
