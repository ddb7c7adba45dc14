/*
 * Dialog button callback that records a cart-confirm tracking event, clears the restaurant held in
 * the shared OrderStore, and then asks the activity to add its pending item to the cart.
 */
package br.com.solvovia.ifood.presentation;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.session.OrderStore;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/** Clears the cart in confirmation dialog */
class AddItemConfirmListener implements MaterialDialog.SingleButtonCallback {

	final AddItemActivity activity;

	AddItemConfirmListener( AddItemActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( MaterialDialog materialDialog,
								  DialogAction dialogAction ) {
		TrackingManager.trackCartConfirm();
		// The store's restaurant is cleared before addItemToCart runs, not after.
		OrderStore.getInstance().clearRestaurant();
		activity.addItemToCart();
	}

}
