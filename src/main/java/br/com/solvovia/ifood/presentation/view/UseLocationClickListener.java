/*
 * Debounced click handler for the use-my-location button. It calls onRequestToUseMyLocation on the
 * selection card, and the butterknife base class drops rapid repeat taps.
 */
package br.com.solvovia.ifood.presentation.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listens for clicks on Use Location button
 * 
 */
class UseLocationClickListener extends DebouncingOnClickListener {
	final CardAddressSelection$$ViewBinder binder;
	final CardAddressSelection selection;

	UseLocationClickListener(CardAddressSelection$$ViewBinder binder,
			CardAddressSelection selection) {
		this.binder = binder;
		this.selection = selection;
	}

	@Override
	public void doClick(View view) {
		selection.onRequestToUseMyLocation();
	}
}
