/*
 * Checks the street number typed into the address dialog. When the text is a whole number, it
 * stores the number on the address and asks the fragment to search restaurants for that address.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Address;

final class AddressNumberOkListener implements View.OnClickListener {
	final RestaurantMenuFragment fragment;
	final EditText text;
	final Address address;
	final Dialog dialog;
	
	AddressNumberOkListener(RestaurantMenuFragment fragment, EditText text, Address address, Dialog dialog) {
		this.fragment = fragment;
		this.text = text;
		this.address = address;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String s = text.getText().toString().trim();
		// Empty input and text that is not a long both show the same error toast and leave the
		// dialog open. Examples are "12a" and a value past Long.MAX_VALUE. An input of " 120 " is
		// trimmed and parsed as 120.
		if (!s.isEmpty()) {
			try {
				long number = Long.parseLong(s);
				address.setStreetNumber(number);
				fragment.requestRestaurantsByAddress(address);
				dialog.dismiss();
			}
			catch(NumberFormatException ex) {
				Toast.makeText(fragment.getActivity().getApplicationContext(), R.string.address_dialog_number_error, Toast.LENGTH_SHORT).show();
			}
		}
		else {
			Toast.makeText(fragment.getActivity().getApplicationContext(), R.string.address_dialog_number_error, Toast.LENGTH_SHORT).show();
		}
	}
}
