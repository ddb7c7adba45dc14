/*
 * Hands the address list captured at construction to the selection's listener on click, and does
 * nothing while that listener is null.
 */
package br.com.solvovia.ifood.presentation.view;

import android.view.View;

import java.util.List;

/**
 * Listens for clicks on addresses list
 * 
 */
class AddressListClickListener implements View.OnClickListener {

	final CardAddressSelection selection;
	final List addresses;

	AddressListClickListener(CardAddressSelection selection, List addresses) {
		this.selection = selection;
		this.addresses = addresses;
	}

	@Override
	public void onClick(View v) {
		if (selection.listener != null) {
			selection.listener.onAddressesLoaded(addresses);
		}
	}
}
