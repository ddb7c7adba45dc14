/*
 * Records a change of the general push switch in two places: a general tag of 1 or 0 is sent to
 * Pushwoosh for this device, and the Localytics profile attribute pushgeneral is set to S or N.
 */
package br.com.solvovia.ifood.presentation;

import android.widget.CompoundButton;

import br.com.solvovia.ifood.IfoodApplication;

import com.localytics.android.Localytics;

import java.util.HashMap;
import java.util.Map;

class PushGeneralListener implements CompoundButton.OnCheckedChangeListener {
    final PushSettingsCallback owner;

    PushGeneralListener(final PushSettingsCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
        Map<String, Object> tags = new HashMap<String, Object>();
        if (isChecked) {
            tags.put("general", 1);
            Localytics.setProfileAttribute("pushgeneral", "S");
        } else {
            tags.put("general", 0);
            Localytics.setProfileAttribute("pushgeneral", "N");
        }
        // The null listener leaves the outcome of the send unobserved.
        com.pushwoosh.PushManager.sendTags(IfoodApplication.getContext(), tags, null);
    }
}
