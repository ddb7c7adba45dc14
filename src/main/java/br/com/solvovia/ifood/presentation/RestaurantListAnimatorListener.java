package br.com.solvovia.ifood.presentation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import br.com.solvovia.ifood.presentation.view.ItemKind;

/**
 * End of the fade-in of the restaurant list after a GPS find: the address header appears, unless
 * the screen was opened on the user tab ("userTab", consumed here).
 */
class RestaurantListAnimatorListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    RestaurantListAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!this.activity.getIntent().getBooleanExtra("userTab", false)) {
            this.activity.mToolbarAddressHeader.setVisibility(View.VISIBLE);
            this.activity.mToolbarAddressHeader.updateHeader(this.activity.currentAddress, ItemKind.RESTAURANT);
        }
        this.activity.getIntent().putExtra("userTab", false);
    }
}
