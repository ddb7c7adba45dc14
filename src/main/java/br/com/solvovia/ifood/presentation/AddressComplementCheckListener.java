/*
 * Forwards every checked-state change of the compound button to the address form's
 * onComplementFlagChanged. It does this whether the button became checked or unchecked.
 */
package br.com.solvovia.ifood.presentation;

import android.widget.CompoundButton;

class AddressComplementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddressAddActivity$$ViewBinder binder;
    final AddressAddActivity activity;

    AddressComplementCheckListener(AddressAddActivity$$ViewBinder binder, AddressAddActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.activity.onComplementFlagChanged();
    }
}
