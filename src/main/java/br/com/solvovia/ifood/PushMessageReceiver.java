/*
 * Receiver that the application registers for push-message broadcasts. Its message callback has an
 * empty body, so received messages cause no action here.
 */
package br.com.solvovia.ifood;

import android.content.Intent;

class PushMessageReceiver extends com.pushwoosh.BasePushMessageReceiver {

    final IfoodApplication app;

    PushMessageReceiver(IfoodApplication application){
        super();
        app=application;
    }

    @Override
    protected void onMessageReceive(Intent intent) {

    }
}
