/*
 * Enable button of the no-location dialog. It opens the system location-source settings screen for
 * a result, without dismissing the dialog itself.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

class NoLocationPositiveListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final LocationBaseActivity activity;

    NoLocationPositiveListener(final LocationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        Log.d(LocationBaseActivity.tag, "showNoLocationAlert:onPositive:onClick");
        final Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // LocationBaseActivity.onActivityResult takes no action for request code 9, and the call
        // goes through the activity's override, which drops null intents.
        activity.startActivityForResult(viewIntent, 9);
    }
}
