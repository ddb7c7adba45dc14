/*
 * Fills the push settings screen once Pushwoosh returns this device's tags. It stops the timer,
 * reveals all four switches, checks those whose tag is 1, and mirrors the values into Localytics
 * attributes. It then wires the switch and row listeners that send later changes. A null tag map
 * or an error shows the activity's error state instead.
 */
package br.com.solvovia.ifood.presentation;

import android.os.CountDownTimer;
import android.view.View;

import com.localytics.android.Localytics;

import java.util.Map;

class PushSettingsCallback implements com.pushwoosh.PushManager.GetTagsListener {
    final ConfigurationsActivity activity;
    final CountDownTimer timer;

    PushSettingsCallback(final ConfigurationsActivity activity, final CountDownTimer timer) {
        super();
        this.activity = activity;
        this.timer = timer;
    }

    // Receives the push tags registered for this device and syncs the switches with them
    @Override
	public void onTagsReceived(Map<String, Object> registeredTags) {
        // The timer is cancelled first, whether the map is null or not.
        timer.cancel();
		// On a null map the error state is shown instead of the switches.
		if (registeredTags == null) {
			this.activity.showErrorState();
		} else {

			this.activity.restaurantSwitch.setVisibility(View.VISIBLE);
			this.activity.progressRestaurant.setVisibility(View.GONE);
			// A missing key leaves both the switch and its Localytics attribute untouched; for
			// example, a map holding only general changes just the general switch.
			if (registeredTags.containsKey("restaurant")) {
				if ((Integer) registeredTags.get("restaurant") == 1) {
					// The change listener is removed before setChecked(true), so restoring the
					// saved state does not fire PushRestaurantListener and resend the same tag;
					// the listener is attached again afterwards.
					this.activity.restaurantSwitch.setOnCheckedChangeListener(null);
					this.activity.restaurantSwitch.setChecked(true);
					Localytics.setProfileAttribute("pushrestaurant", "S");
				} else {
					// A tag value other than 1 leaves the switch as it is and only records N.
					Localytics.setProfileAttribute("pushrestaurant", "N");
				}
			}
			// Listeners are attached whether or not the key was present, so every switch sends its
			// tag on later changes.
			this.activity.restaurantSwitch
					.setOnCheckedChangeListener(new PushRestaurantListener(this));
			// The rows become clickable once the tags have loaded. A row tap flips the switch and
			// so goes through the same change listener.
			this.activity.restaurantLayout.setClickable(true);
			this.activity.restaurantLayout
					.setOnClickListener(new RestaurantRowClickListener(this));

			if (registeredTags.containsKey("status")) {
				if ((Integer) registeredTags.get("status") == 1) {
					this.activity.statusSwitch.setOnCheckedChangeListener(null);
					this.activity.statusSwitch.setChecked(true);
					Localytics.setProfileAttribute("pushstatus", "S");
				} else {
					Localytics.setProfileAttribute("pushstatus", "N");
				}
			}
			this.activity.statusSwitch.setVisibility(View.VISIBLE);
			this.activity.progressStatus.setVisibility(View.GONE);
			this.activity.statusSwitch
					.setOnCheckedChangeListener(new PushStatusListener(this));
			this.activity.statusLayout.setClickable(true);
			this.activity.statusLayout.setOnClickListener(new StatusRowClickListener(this));

			if (registeredTags.containsKey("general")) {
				if ((Integer) registeredTags.get("general") == 1) {
					this.activity.generalSwitch.setOnCheckedChangeListener(null);
					this.activity.generalSwitch.setChecked(true);
					Localytics.setProfileAttribute("pushgeneral", "S");
				} else {
					Localytics.setProfileAttribute("pushgeneral", "N");
				}
			}
			this.activity.generalSwitch.setVisibility(View.VISIBLE);
			this.activity.progressGeneral.setVisibility(View.GONE);
			this.activity.generalSwitch
					.setOnCheckedChangeListener(new PushGeneralListener(this));
			this.activity.generalLayout.setClickable(true);
			this.activity.generalLayout.setOnClickListener(new GeneralRowClickListener(this));

			if (registeredTags.containsKey("offers")) {
				if ((Integer) registeredTags.get("offers") == 1) {
					this.activity.offersSwitch.setOnCheckedChangeListener(null);
					this.activity.offersSwitch.setChecked(true);
					Localytics.setProfileAttribute("pushoffers", "S");
				} else {
					Localytics.setProfileAttribute("pushoffers", "N");
				}
			}
			this.activity.offersSwitch.setVisibility(View.VISIBLE);
			this.activity.progressPromo.setVisibility(View.GONE);
			this.activity.offersSwitch
					.setOnCheckedChangeListener(new PushOffersListener(this));
			this.activity.offersLayout.setClickable(true);
			this.activity.offersLayout.setOnClickListener(new OffersRowClickListener(this));

		}
        
    }

    @Override
    public void onError(Exception exception) {
        // Shows the same error state as a null tag map.
        this.activity.showErrorState();
    }
}
