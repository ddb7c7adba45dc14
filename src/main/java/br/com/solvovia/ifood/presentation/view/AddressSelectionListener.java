/*
 * Callbacks a host implements to react to addresses being loaded, a row being picked, and the
 * insert-address, login and use-my-location actions.
 */
package br.com.solvovia.ifood.presentation.view;

import com.miretec.webservice.model.account.Address;

import java.util.List;

/**
 * Listener for address selection
 * 
 */
public interface AddressSelectionListener {

	void onAddressesLoaded(List<Address> addressList);

	void onAddressSelected(Address address, int position);

	void onInsertAddress();

	void onLogin();

	void onUseMyLocation();
}
