/*
 * Handles the invite card's open button. It logs an open event, builds a Facebook app invite
 * dialog whose outcome reaches InviteDialogCallback through the card's callback manager, and shows
 * the dialog with the app link and a configured preview image.
 */
package br.com.solvovia.ifood.presentation.view;

import android.app.Activity;
import android.view.View;

import com.alakarte.movel.R;
import com.facebook.CallbackManager;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

import br.com.solvovia.ifood.mechanism.analytics.AnalyticsTracker;
import br.com.solvovia.ifood.utils.ConfigPreferences;

/**
 * Listens for Facebook App invite Open button clicks
 *
 */
class InviteOpenClickListener implements View.OnClickListener {
    final CardAppInvite invite;
    final CallbackManager callbackManager;

    InviteOpenClickListener(CardAppInvite invite, CallbackManager callbackManager) {
        this.invite = invite;
        this.callbackManager = callbackManager;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.trackAppInvite("Open");
        // The cast requires the card's context to be an Activity.
        AppInviteDialog appInviteDialog = new AppInviteDialog((Activity) invite.getContext());
        appInviteDialog.registerCallback(callbackManager, new InviteDialogCallback(this));

        String appLinkUrl = invite.getResources().getString(R.string.facebook_app_link);
        // Falls back to null when the config key is not set.
        String previewImageUrl = ConfigPreferences.getConfigString(invite.getContext(), "MOBILE.APP_INVITE_PREVIEW", null);

        // When the dialog cannot be shown, the click leaves only the analytics event behind.
        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(appLinkUrl)
                    .setPreviewImageUrl(previewImageUrl)
                    .build();
            appInviteDialog.show(content);
        }
    }
}
