/*
 * Opens the order preview screen from the category details screen with a fab-open animation. It
 * uses startActivity, so no result comes back to this screen.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.view.View;

import com.alakarte.movel.R;

class PreviewOrderClickListener implements View.OnClickListener {
    final CategoryDetailsPrivateLabelActivity activity;

    PreviewOrderClickListener(final CategoryDetailsPrivateLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, PreviewOrderActivity.class);
        activity.startActivity(it);
        activity.overridePendingTransition(R.anim.open_fab, R.anim.close_fade);
    }
}
