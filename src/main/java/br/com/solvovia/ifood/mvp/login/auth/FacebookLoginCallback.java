/*
 * Handles the Facebook login outcome. It first clears the owner's in-progress flag. On success it
 * issues a Graph "me" request for id, email and name, and the answer goes to
 * FacebookProfileCallback. On error or cancel it reports straight to the owner's listener.
 */
package br.com.solvovia.ifood.mvp.login.auth;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback<LoginResult>{

    final FacebookLogin owner;

    FacebookLoginCallback(FacebookLogin owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(LoginResult result) {
        handleLoginResult(result);
    }

    public void handleLoginResult(LoginResult result) {
        // Cleared first in all three outcomes, so the user can start another login even while the
        // profile request is still pending.
        owner.loginInProgress.set(false);

        final AccessToken accessToken = result.getAccessToken();
        final GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(),
                new FacebookProfileCallback(this, accessToken));
        final Bundle parameters = new Bundle();
        parameters.putString("fields", "id, email, name");
        request.setParameters(parameters);

        request.executeAsync();
    }

    @Override
    public void onError(FacebookException exception) {
        owner.loginInProgress.set(false);
        owner.listener.onError(exception.getMessage());
    }

    @Override
    public void onCancel() {
        owner.loginInProgress.set(false);
        owner.listener.onCancelled();
    }
}
