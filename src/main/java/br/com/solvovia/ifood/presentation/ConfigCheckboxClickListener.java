/*
 * Flips the settings screen's news switch on each click, so tapping the row has the same effect as
 * tapping the switch itself.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

class ConfigCheckboxClickListener implements View.OnClickListener {
    final ConfigurationsActivity activity;

    ConfigCheckboxClickListener(final ConfigurationsActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(final View view) {
        this.activity.newsSwitch.setChecked(!this.activity.newsSwitch.isChecked());
    }
}
