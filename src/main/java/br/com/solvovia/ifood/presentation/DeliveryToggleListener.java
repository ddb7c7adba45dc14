/*
 * Forwards each checked-state change of the button it is attached to to the activity's
 * updateNewsSubscription, passing the new state as is.
 */
package br.com.solvovia.ifood.presentation;

import android.widget.CompoundButton;

class DeliveryToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ConfigurationsActivity activity;

    DeliveryToggleListener(final ConfigurationsActivity activity) {
        super();
        this.activity = activity;
    }

    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        this.activity.updateNewsSubscription(isChecked);
    }
}
