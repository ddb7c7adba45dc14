/*
 * Opens MainPrivateLabelActivity on click and passes on the address extra this home screen was
 * started with, so the next screen receives the same Address under the same key.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.view.View;

import com.miretec.webservice.model.account.Address;

class PrivateLabelMainClickListener implements View.OnClickListener {
    final HomePrivateLabelActivity activity;

    PrivateLabelMainClickListener(final HomePrivateLabelActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(this.activity, MainPrivateLabelActivity.class);
        intent.putExtra("address", (Address)this.activity.getIntent().getExtras().get("address"));
        this.activity.startActivity(intent);
    }
}
