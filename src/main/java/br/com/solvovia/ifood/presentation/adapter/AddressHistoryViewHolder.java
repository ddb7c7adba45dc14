/*
 * Base holder for rows of the address history list; it keeps the owning adapter next to the row
 * view handed to RecyclerView.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miretec.webservice.model.account.Address;

public class AddressHistoryViewHolder extends RecyclerView.ViewHolder {
    
    final AddressHistoryAdapter adapter;
	
	public AddressHistoryViewHolder(
            AddressHistoryAdapter adapter, View view) {
		super(view);
        this.adapter = adapter;
	}

    public void bind(Address address) {

    }
}
