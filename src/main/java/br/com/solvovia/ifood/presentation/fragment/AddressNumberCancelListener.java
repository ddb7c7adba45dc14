/*
 * Closes the street-number dialog when its cancel button is clicked, leaving the address and any
 * restaurant search untouched.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.app.Dialog;
import android.view.View;

final class AddressNumberCancelListener implements View.OnClickListener {
	final RestaurantMenuFragment fragment;
	final Dialog dialog;
	
	AddressNumberCancelListener(RestaurantMenuFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
