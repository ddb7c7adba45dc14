package br.com.solvovia.ifood.presentation.view;

import android.content.SharedPreferences;
import android.view.View;

import br.com.solvovia.ifood.mechanism.analytics.AnalyticsTracker;

/**
 * Listens for clicks that hide the invite card
 *
 */
class InviteHideClickListener implements View.OnClickListener {
    final CardAppInvite invite;
    final SharedPreferences preferences;

    InviteHideClickListener(CardAppInvite invite, SharedPreferences preferences) {
        this.invite = invite;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        // Stores the hide time so the invite can be timed out later; commit writes synchronously.
        preferences.edit().putLong("displayedTime", System.currentTimeMillis()).commit();
        AnalyticsTracker.trackAppInvite("Hide");
        // GONE rather than INVISIBLE, so the card also frees its layout space.
        invite.setVisibility(View.GONE);
    }
}
