package br.com.solvovia.ifood.presentation;

import android.view.View;
import android.widget.AdapterView;

/**
 * State spinner: a chosen state loads its cities. While a pending selection is being restored the
 * cities are already on their way, so they are not loaded again.
 */
class StateSelectedListener implements AdapterView.OnItemSelectedListener {
    final AddressAddActivity activity;

    StateSelectedListener(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!this.activity.citySelectionPending) {
            this.activity.fetchCities(null);
        }
        this.activity.updateConfirmButton();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        this.activity.updateConfirmButton();
    }
}
