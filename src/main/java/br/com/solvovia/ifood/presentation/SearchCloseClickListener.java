package br.com.solvovia.ifood.presentation;

import android.view.View;

/** Handles close click in search screen */
class SearchCloseClickListener implements View.OnClickListener {

	final RestaurantSearchActivity activity;

	SearchCloseClickListener( RestaurantSearchActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View v ) {
		// The close click only shows the address picker and does not finish the screen.
		activity.showAddressSelectionDialog();
	}
}
