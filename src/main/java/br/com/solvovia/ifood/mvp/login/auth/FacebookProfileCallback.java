/*
 * Receives the Graph profile fetched after Facebook login and finishes the flow. With an e-mail it
 * reports the login with the access token, e-mail and name; without one it reports an error and
 * logs out of Facebook.
 */
package br.com.solvovia.ifood.mvp.login.auth;

import com.alakarte.movel.R;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;

import org.json.JSONObject;

class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback{
    final FacebookLoginCallback owner;

    final AccessToken token;

    FacebookProfileCallback(FacebookLoginCallback owner, AccessToken accessToken) {
        this.owner = owner;
        this.token = accessToken;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        try {
            if (object != null) {
                // a profile without e-mail has no "email" field at all
                final String email = object.optString("email", null);

                // An empty string is treated like a missing field, and logging out means the user
                // is not left signed in to Facebook with a profile this flow rejected.
                if (email == null || email.isEmpty()) {
                    owner.owner.listener.onError(owner.owner.resources.getString(R.string.login_error_facebook_email_empty));
                    LoginManager.getInstance().logOut();
                } else {
                    final String name = object.getString("name");
                    owner.owner.listener.onLoggedIn(token.getToken(), email, name);
                }
            }
        } catch (Exception e) {

        }
    }

}
