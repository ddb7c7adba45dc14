/*
 * On any click, moves input focus to the activity's search view, no matter which view was clicked.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

class SuggestFocusClickListener implements View.OnClickListener {
    final SuggestRestaurantActivity activity;

    SuggestFocusClickListener(SuggestRestaurantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.searchView.requestFocus();
    }
}
