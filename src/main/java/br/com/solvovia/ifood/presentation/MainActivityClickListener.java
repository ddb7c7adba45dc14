package br.com.solvovia.ifood.presentation;

import android.view.View;

/**
 * Address header of the home toolbar: opens the address selection dialog.
 */
class MainActivityClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openAddressSelection();
    }
}
