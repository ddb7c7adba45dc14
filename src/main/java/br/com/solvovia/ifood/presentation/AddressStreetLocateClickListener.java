/*
 * Turns a click on the street locate button into a call to the form's onSreetLocateClickListener.
 * The debouncing base class filters out rapid repeated clicks.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressStreetLocateClickListener extends DebouncingOnClickListener {
    final AddressAddActivity$$ViewBinder binder;
    final AddressAddActivity activity;

    AddressStreetLocateClickListener(AddressAddActivity$$ViewBinder binder, AddressAddActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onSreetLocateClickListener();
    }
}
