/*
 * Flips the general push switch when its row is tapped; the switch's own listener,
 * PushGeneralListener, then sends the new tag.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

class GeneralRowClickListener implements View.OnClickListener {
    final PushSettingsCallback owner;

    GeneralRowClickListener(final PushSettingsCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        owner.activity.generalSwitch.setChecked(!owner.activity.generalSwitch.isChecked());
    }
}
