/*
 * Flips the restaurant push switch when its row is tapped, so PushRestaurantListener on that
 * switch sends the new tag.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

class RestaurantRowClickListener implements View.OnClickListener {
    final PushSettingsCallback owner;

    RestaurantRowClickListener(final PushSettingsCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        owner.activity.restaurantSwitch.setChecked(!owner.activity.restaurantSwitch.isChecked());
    }
}
