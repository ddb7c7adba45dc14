package br.com.solvovia.ifood.presentation;

import android.view.View;

/**
 * Filter icon of the home menu: opens the filter dialog with the current options.
 */
class MainRefreshClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainRefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.presenter.applyCurrentFilter();
    }
}
