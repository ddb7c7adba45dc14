/*
 * Turns a click on the unknown-zipcode control into a call to the form's
 * onAddressComplementZipcodeNotKnow. The debouncing base class filters out rapid repeated clicks.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressZipcodeUnknownClickListener extends DebouncingOnClickListener {
    final AddressAddActivity$$ViewBinder binder;
    final AddressAddActivity activity;

    AddressZipcodeUnknownClickListener(AddressAddActivity$$ViewBinder binder, AddressAddActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onAddressComplementZipcodeNotKnow();
    }
}
