/*
 * Forwards a click on an address row to the selection's listener as an address pick, with the row
 * position fixed at construction.
 */
package br.com.solvovia.ifood.presentation.view;

import android.view.View;

import com.miretec.webservice.model.account.Address;

/**
 * Listens for clicks on addresses
 * 
 */
class AddressClickListener implements View.OnClickListener {

	final CardAddressSelection selection;
	final int position;

	AddressClickListener(CardAddressSelection selection, int position) {
		this.selection = selection;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (selection.listener != null) {
			// The clicked row view must carry its Address as its tag.
			Address address = (Address) v.getTag();
			selection.listener.onAddressSelected(address, position);
		}
	}
}
