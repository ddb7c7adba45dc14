// Stand-in for Localytics' push receiver: logs the received push, shows nothing.
package com.localytics.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("Localytics", "push received: " + intent.getExtras());
    }
}
