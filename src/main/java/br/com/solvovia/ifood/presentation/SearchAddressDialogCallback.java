package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.account.Address;

import br.com.solvovia.ifood.presentation.dialog.LocationNotSupportedListener;

/** Handles the location dialog's buttons on the search screen */
class SearchAddressDialogCallback implements LocationNotSupportedListener {

	final RestaurantSearchActivity activity;
	final Address address;

	SearchAddressDialogCallback( RestaurantSearchActivity activity, Address address ) {
		this.activity = activity;
		this.address = address;
	}

	@Override
	public void onTopButtonClick() {
		// This assumes notSupportedDialog is still non-null while its own button is being handled.
		activity.notSupportedDialog.dismiss();
	}

	@Override
	public void onMiddleButtonClick() {
		// ignore
	}

	@Override
	public void onBottomButtonClick( Address address ) {
		// Uses the address captured at construction and ignores the button's argument.
		activity.openMainWithAddress( this.address );
	}
}
