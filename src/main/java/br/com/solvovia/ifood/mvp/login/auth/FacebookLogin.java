/*
 * Starts Facebook login with public profile and e-mail read permissions and routes the result to
 * FacebookLoginCallback. The constructor registers that callback on the shared LoginManager
 * against a private CallbackManager. The host must pass its onActivityResult arguments to
 * handleActivityResult, which forwards them to that manager. The callback chain reads listener,
 * resources and loginInProgress from this object.
 */
package br.com.solvovia.ifood.mvp.login.auth;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class FacebookLogin implements LoginProvider{

    private final Activity activity;
    private final Fragment fragment;

    private final CallbackManager callbackManager;


    /**
     * Set by login and cleared by FacebookLoginCallback on success, error or cancel, so a second
     * login call while one is pending does nothing.
     */
    final AtomicBoolean loginInProgress;
    LoginListener listener;
    Resources resources;

    public static FacebookLogin create(Activity activity) {
        return new FacebookLogin(activity, null);
    }

    private FacebookLogin(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));

        loginInProgress = new AtomicBoolean(false);

        // Resources come from whichever host exists; FacebookProfileCallback uses them for the
        // missing e-mail message.
        if (activity != null) {
            this.resources = activity.getResources();
        }
        else if (fragment != null) {
            this.resources = fragment.getResources();
        }
    }

    public void login() {
        if (activity != null) {
            this.loginWithActivity(activity);
        } else if (fragment != null) {
            this.loginWithFragment(fragment);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data,
                                     LoginListener listener) {
        // Set before forwarding, because the callbacks that the manager dispatches to report
        // through owner.listener.
        this.listener = listener;
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void loginWithActivity(Activity activity) {

        if (loginInProgress.getAndSet(true)) {
            return;
        }

        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    private void loginWithFragment(Fragment fragment) {
        if (loginInProgress.getAndSet(true)) {
            return;
        }

        LoginManager.getInstance().logInWithReadPermissions(fragment, Arrays.asList("public_profile", "email"));
    }

}
