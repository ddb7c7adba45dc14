/*
 * Invitation card whose visibility depends on login state and on its last dismissal time. That
 * time is kept under "displayedTime" in the app's private preferences file. updateVisibility picks
 * the state, reports Show or Hide to LocalyticsTracker and attaches the close and open click
 * listeners.
 */
package br.com.solvovia.ifood.presentation.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.facebook.CallbackManager;

import br.com.solvovia.ifood.mechanism.analytics.LocalyticsTracker;

public class CardAppInvite extends RestaurantItemView {
	
	//UI
	@Bind(R.id.btn_close) protected ImageView mImageViewClose;
	@Bind(R.id.invite_container) protected LinearLayout mInviteContainer;

	public CardAppInvite(Context context) {
		super(context);
		initView(context);
	}

	public CardAppInvite(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CardAppInvite(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.view_user_area_card_app_invite, this);
        ButterKnife.bind(this, view);
    }

    public void updateVisibility(Boolean isUserLogged, CallbackManager callbackManager){

        final SharedPreferences preferences = getContext().getSharedPreferences(getContext().getPackageName(), Context.MODE_PRIVATE);
		// A stored time T keeps the card hidden for logged-out users until T + 1296000000 ms. Zero
		// means no time is stored, so the card shows.
		long time = preferences.getLong("displayedTime", 0L);

        // hidden for 15 days after being dismissed, unless the user is logged in
        if(!isUserLogged && time != 0 && System.currentTimeMillis() < time + 1296000000L) {
            LocalyticsTracker.trackAppInvite("Hide");
            this.setVisibility(GONE);
        }else if(isUserLogged && preferences.contains("displayedTime")){
            LocalyticsTracker.trackAppInvite("Show");
            // A logged-in user's stored time is removed, so after logging out the card is shown
            // instead of staying hidden.
            preferences.edit().remove("displayedTime").commit();
            this.setVisibility(VISIBLE);
        }else{
            LocalyticsTracker.trackAppInvite("Show");
            this.setVisibility(VISIBLE);
        }

        // Listeners are set on every call, replacing any from an earlier call; the close listener
        // receives the same preferences object.
        mImageViewClose.setOnClickListener(new InviteHideClickListener(this, preferences));
        mInviteContainer.setOnClickListener(new InviteOpenClickListener(this, callbackManager));
    }
}
