/*
 * Turns a click on the confirm button into a call to the address form's onConfirmButtonListener.
 * The debouncing base class suppresses rapid repeated clicks before doClick runs.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressConfirmClickListener extends DebouncingOnClickListener {
    final AddressAddActivity$$ViewBinder binder;
    final AddressAddActivity activity;

    AddressConfirmClickListener(AddressAddActivity$$ViewBinder binder, AddressAddActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onConfirmButtonListener();
    }
}
