package br.com.solvovia.ifood;

import android.os.Handler;
import android.os.Looper;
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
        // When the SDK is already initialized (AppEventsLogger.activateApp does it first), this runs
        // under the SDK's class lock, against which its own start-up task takes the token manager's
        // lock: the refresh, which takes that lock too, waits until sdkInitialize has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                app.refreshFacebookToken();
            }
        });
    }
}
