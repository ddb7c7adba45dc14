/*
 * Flips the status push switch when its row is tapped; PushStatusListener then sends the new tag.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

class StatusRowClickListener implements View.OnClickListener {
    final PushSettingsCallback owner;

    StatusRowClickListener(final PushSettingsCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        owner.activity.statusSwitch.setChecked(!owner.activity.statusSwitch.isChecked());
    }
}
