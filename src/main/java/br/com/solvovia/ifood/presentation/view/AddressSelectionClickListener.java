/*
 * Forwards a click on the address selection card to the card's login request. ButterKnife's
 * DebouncingOnClickListener ignores further clicks that arrive before doClick has run.
 */
package br.com.solvovia.ifood.presentation.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressSelectionClickListener extends DebouncingOnClickListener {
    final CardAddressSelection$$ViewBinder binder;
    final CardAddressSelection owner;

    AddressSelectionClickListener(CardAddressSelection$$ViewBinder binder, CardAddressSelection owner) {
        super();
        this.binder = binder;
        this.owner = owner;
    }

    @Override
    public void doClick(View view) {
        this.owner.onRequestToLoginUser();
    }
}
