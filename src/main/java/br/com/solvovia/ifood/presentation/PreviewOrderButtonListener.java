package br.com.solvovia.ifood.presentation;

import android.view.View;

/**
 * A click only unregisters the push receiver.
 */
class PreviewOrderButtonListener implements View.OnClickListener {

    final PreviewOrderActivity activity;

    PreviewOrderButtonListener(final PreviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.unregisterPushReceiver();
    }

}
