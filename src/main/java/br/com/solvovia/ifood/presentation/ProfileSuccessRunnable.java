/*
 * Runnable that uses ProfileActivity's error dialog method to show the profile warning title with
 * the profile-updated-success text.
 */
package br.com.solvovia.ifood.presentation;

import com.alakarte.movel.R;

class ProfileSuccessRunnable implements Runnable {
    final ProfileActivity activity;

    ProfileSuccessRunnable(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showErrorDialog(R.string.profile_warning_title, R.string.profile_updated_success);
    }
}
