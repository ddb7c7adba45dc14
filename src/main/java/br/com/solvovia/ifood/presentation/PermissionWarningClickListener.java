package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Action of the "location permission denied for good" warning: opens this app's settings, where
 * the permission can still be granted.
 */
class PermissionWarningClickListener implements View.OnClickListener {
    final LocationBaseActivity activity;

    PermissionWarningClickListener(LocationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
    }
}
