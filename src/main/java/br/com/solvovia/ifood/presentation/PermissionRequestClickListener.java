/*
 * Action of the permission rationale snackbar. It asks the system for fine location with request
 * code 0, so the result reaches LocationBaseActivity.onRequestPermissionsResult.
 */
package br.com.solvovia.ifood.presentation;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class PermissionRequestClickListener implements View.OnClickListener {

    final LocationBaseActivity locationActivity;

    PermissionRequestClickListener(final LocationBaseActivity locationActivity) {
        this.locationActivity = locationActivity;
    }

    @Override
    public void onClick(final View v) {
        ActivityCompat.requestPermissions(locationActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
    }
}
