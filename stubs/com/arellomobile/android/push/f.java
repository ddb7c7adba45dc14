// Stand-in for Pushwoosh's GCM intent-service base (shrunk name com.arellomobile.android.push.f; play-services-gcm is not served).
package com.arellomobile.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Hands each intent the service receives to a(Context, Intent).
 */
public class f extends IntentService {

    public f() {
        super("PushGCMIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            a(this, intent);
        }
    }

    /**
     * Handles one push message; subclasses add their own handling after calling this.
     */
    protected void a(Context context, Intent intent) {
    }
}
