/*
 * Callbacks for choosing an address, clearing the whole history, or deleting one address at its
 * list position.
 */
package br.com.solvovia.ifood.presentation.adapter;

import com.miretec.webservice.model.account.Address;

public interface AddressListener {
    void onAddressSelected(Address address, int position);
    void onHistoryCleared();
    void onAddressDeleted(Address address, int position);
}
