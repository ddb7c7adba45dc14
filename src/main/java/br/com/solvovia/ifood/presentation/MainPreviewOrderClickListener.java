/*
 * Click handler that opens the order preview screen from MainActivity. It uses the open-fab
 * animation for the entering screen and a fade for the screen left behind.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.view.View;

import com.alakarte.movel.R;

class MainPreviewOrderClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainPreviewOrderClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity, PreviewOrderActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.open_fab, R.anim.close_fade);
    }
}
