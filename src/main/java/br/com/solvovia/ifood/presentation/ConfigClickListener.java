/*
 * Closes the navigation drawer, then starts the configurations screen with a plain intent that
 * carries no extras or flags, unlike the drawer rows, which skip the screen already shown.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.view.View;

/**
 * Drawer configuration row: opens the configurations screen.
 */
class ConfigClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ConfigClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.closeDrawer();
        this.activity.startActivity(new Intent(this.activity, ConfigurationsActivity.class));
    }
}
