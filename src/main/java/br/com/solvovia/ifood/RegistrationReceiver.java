package br.com.solvovia.ifood;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.arellomobile.android.push.d.e;

/**
 * Reacts to the push registration broadcast by requesting the device's push tags.
 */
class RegistrationReceiver extends e {

    final IfoodApplication app;

    RegistrationReceiver(IfoodApplication application){
        super();
        app=application;
    }

    @Override
    protected void a(Context context, Intent intent) {
        // Only intents that carry REGISTER_EVENT trigger the tag check; all other intents are
        // ignored.
        if (intent.hasExtra("REGISTER_EVENT")){
            Log.d(IfoodApplication.TAG,"Registered on pushwoosh, checking tags");
            app.registerPushTags();
        }
    }
}
