/*
 * Row holder for the address history list that keeps its own reference to the adapter, alongside
 * the one its parent stores.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;

public class AddressFooterHolder extends AddressHistoryViewHolder {
    
    final AddressHistoryAdapter adapter;
    
    public AddressFooterHolder(
            AddressHistoryAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter; 
    }

}
