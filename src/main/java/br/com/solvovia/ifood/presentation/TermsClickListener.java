/*
 * Opens the terms and conditions screen from the configurations screen without a request code, so
 * no result returns.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.view.View;

class TermsClickListener implements View.OnClickListener {
    final ConfigurationsActivity activity;

    TermsClickListener(final ConfigurationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, TermsAndConditionActivity.class);
        activity.startActivity(it);
    }
}
