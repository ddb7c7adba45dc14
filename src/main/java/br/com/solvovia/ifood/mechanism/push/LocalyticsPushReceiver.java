package br.com.solvovia.ifood.mechanism.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.localytics.android.PushReceiver;

/**
 * Adds the app's own extras to a Localytics push intent before passing it on.
 */
public class LocalyticsPushReceiver extends PushReceiver {

    /**
     * Tag for this receiver's log lines.
     */
    private static final String logTag = LocalyticsPushReceiver.class.getSimpleName();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.d(logTag, "Intercepting localytics push");

        //-----------------------------------------------
        // custom extras (set these before calling "super")
        //-----------------------------------------------
        if (intent == null) return;
        // The marker is added even when the push carries no message, so every intent passed on is
        // flagged as coming from a push.
        intent.putExtra("cameFromPush", "yes");
        // A missing and an empty "message" are treated the same: neither is copied to
        // "pushMessage".
        String messageToCarry = intent.hasExtra("message")? intent.getStringExtra("message") : null;
        if (messageToCarry != null && !messageToCarry.isEmpty()) {
            intent.putExtra("pushMessage", messageToCarry);
        }
        //------------------------------------
        // standard localytics push recieving
        //------------------------------------
        super.onReceive(context, intent);
    }
}
