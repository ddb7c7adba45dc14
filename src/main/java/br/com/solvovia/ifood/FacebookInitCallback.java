package br.com.solvovia.ifood;

import android.util.Log;

import com.facebook.FacebookSdk;

/**
 * Refreshes the current Facebook access token once the SDK finishes initializing.
 */
class FacebookInitCallback implements FacebookSdk.InitializeCallback {

    final IfoodApplication app;

    FacebookInitCallback(IfoodApplication application){
        app=application;
    }

    /**
     * Runs after sdkInitialize completes, when AccessToken can be queried.
     */
    @Override
    public void onInitialized() {
        Log.d(IfoodApplication.TAG, "Facebook SDK initialized!");
        app.refreshFacebookToken();
    }
}
