/*
 * Click handler that starts ProfileActivity's profile validation. The clicked view is ignored.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

class ProfileButtonClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfileButtonClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.validateProfile();
    }
}
