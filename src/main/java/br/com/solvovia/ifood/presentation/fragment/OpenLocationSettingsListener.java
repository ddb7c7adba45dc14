/*
 * Dialog button callback that opens the system location source settings screen; the fragment gets
 * the return under request code 9.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.content.Intent;

class OpenLocationSettingsListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
{
    final RestaurantMenuFragment fragment;

    OpenLocationSettingsListener(RestaurantMenuFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which)
    {
        // This string is the action value of Settings.ACTION_LOCATION_SOURCE_SETTINGS.
        Intent intent=new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        fragment.startActivityForResult(intent,9);
    }
}
