/*
 * Receives push registration broadcasts. When an intent carries REGISTER_EVENT, it asks the
 * application to fetch tags, which leads PushTagsListener to send any missing default tags.
 */
package br.com.solvovia.ifood;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pushwoosh.BaseRegistrationReceiver;

class RegistrationReceiver extends BaseRegistrationReceiver {

    final IfoodApplication app;

    RegistrationReceiver(IfoodApplication application){
        super();
        app=application;
    }

    @Override
    protected void onRegisterActionReceive(Context context, Intent intent) {
        // Intents without this extra are ignored.
        if (intent.hasExtra("REGISTER_EVENT")){
            Log.d(IfoodApplication.TAG,"Registered on pushwoosh, checking tags");
            app.registerPushTags();
        }
    }
}
