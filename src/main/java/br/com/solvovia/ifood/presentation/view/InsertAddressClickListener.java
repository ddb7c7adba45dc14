/*
 * Debounced click handler for the insert-address button that asks the selection card to start
 * inserting an address through onRequestToInsertAddress.
 */
package br.com.solvovia.ifood.presentation.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listens for clicks on Input address button
 * 
 */
class InsertAddressClickListener extends DebouncingOnClickListener {
	final CardAddressSelection$$ViewBinder binder;
	final CardAddressSelection selection;

	InsertAddressClickListener(CardAddressSelection$$ViewBinder binder,
			CardAddressSelection selection) {
		this.binder = binder;
		this.selection = selection;
	}

	@Override
	public void doClick(View view) {
		selection.onRequestToInsertAddress();
	}
}
