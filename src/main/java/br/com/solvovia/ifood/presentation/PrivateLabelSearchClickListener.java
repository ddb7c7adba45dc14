/*
 * Starts SearchToGoPrivateLabelActivity from the private-label home screen on click, with no
 * extras, unlike the main button, which forwards the address.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.view.View;

class PrivateLabelSearchClickListener implements View.OnClickListener {
    final HomePrivateLabelActivity activity;

    PrivateLabelSearchClickListener(final HomePrivateLabelActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.startActivity(new Intent(this.activity, SearchToGoPrivateLabelActivity.class));
    }
}
