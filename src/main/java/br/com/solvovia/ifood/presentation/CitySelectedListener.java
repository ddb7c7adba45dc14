/*
 * Keeps the confirm button in step with the city spinner by running the activity's check again on
 * every selection event.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;
import android.widget.AdapterView;

/**
 * City spinner: each change re-checks whether the form can be confirmed.
 */
class CitySelectedListener implements AdapterView.OnItemSelectedListener {
    final AddressAddActivity activity;

    CitySelectedListener(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.updateConfirmButton();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // An emptied spinner also triggers the check, not only a new pick.
        this.activity.updateConfirmButton();
    }
}
