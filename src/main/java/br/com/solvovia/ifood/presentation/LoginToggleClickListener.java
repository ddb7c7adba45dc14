package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.view.View;

import br.com.solvovia.ifood.mvp.login.view.LoginActivity;

/**
 * Drawer enter/exit row: asks to log out when logged in, else opens the login (request code 1,
 * which refreshes the drawer on success).
 */
class LoginToggleClickListener implements View.OnClickListener {
    final BaseActivity activity;

    LoginToggleClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.getIfoodApplication().hasEmail()) {
            BaseActivity.showLogoutDialog(this.activity);
        } else {
            this.activity.closeDrawer();
            this.activity.startActivityForResult(new Intent(this.activity, LoginActivity.class), 1);
        }
    }
}
