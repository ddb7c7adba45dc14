/*
 * Every click closes the drawer first. hasEmail on the application then picks the target:
 * ProfileActivity as a plain start, or LoginActivity started for a result.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.view.View;

import br.com.solvovia.ifood.mvp.login.view.LoginActivity;

/**
 * Drawer header: opens the profile when logged in, else the login (request code 1).
 */
class ProfileClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ProfileClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.closeDrawer();
        if (this.activity.getIfoodApplication().hasEmail()) {
            this.activity.startActivity(new Intent(this.activity, ProfileActivity.class));
        } else {
            // Request code 1 matches the one LoginToggleClickListener uses when it opens the
            // login.
            this.activity.startActivityForResult(new Intent(this.activity, LoginActivity.class), 1);
        }
    }
}
