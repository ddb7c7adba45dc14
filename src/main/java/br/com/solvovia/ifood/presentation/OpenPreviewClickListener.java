/*
 * Each click starts PreviewOrderActivity from the private-label home with no extras, launched and
 * animated the same way as the main home's preview button.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.view.View;

import com.alakarte.movel.R;

/**
 * Cart button of the private-label home: opens the cart.
 */
class OpenPreviewClickListener implements View.OnClickListener {
    final MainPrivateLabelActivity activity;

    OpenPreviewClickListener(MainPrivateLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, PreviewOrderActivity.class));
        // Takes effect only because it runs right after startActivity.
        this.activity.overridePendingTransition(R.anim.open_fab, R.anim.close_fade);
    }
}
