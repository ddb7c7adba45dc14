/*
 * Reports the outcome of the app invite dialog to analytics, tracking a success event or a cancel
 * event.
 */
package br.com.solvovia.ifood.presentation.view;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.AppInviteDialog;

import br.com.solvovia.ifood.mechanism.analytics.AnalyticsTracker;

/**
 * Callback class for invite Facebook dialog
 *
 */
class InviteDialogCallback implements FacebookCallback<AppInviteDialog.Result> {
    final InviteOpenClickListener parent;

    InviteDialogCallback(InviteOpenClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(AppInviteDialog.Result result) {
        // Success goes through handleResult, which ignores the result's contents and only tracks
        // the event.
        handleResult(result);
    }

    public void handleResult(AppInviteDialog.Result result) {
        AnalyticsTracker.trackAppInvite("Success");
    }

    @Override
    public void onCancel() {
        AnalyticsTracker.trackAppInvite("Cancel");
    }

    @Override
    public void onError(FacebookException e) {
    }
}
