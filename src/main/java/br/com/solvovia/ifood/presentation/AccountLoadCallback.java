/*
 * Loads the signed-in account into ProfileActivity. A response with code "00" has its "account"
 * object parsed into the activity's account field, and ProfileFillRunnable then fills the form on
 * the UI thread.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.request.ResponseHandler;

class AccountLoadCallback extends ResponseHandler {
    final ProfileActivity activity;

    AccountLoadCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONResponse response) {
        // A null response or any other code leaves both the account and the form untouched.
        if (response != null && response.getCode().equals("00")) {
            this.activity.account = JsonParser.parseObject("account", Account.class, response.getData());
            // The account is assigned before the runnable is posted, so the runnable reads the
            // parsed value. View updates must run on the UI thread.
            this.activity.runOnUiThread(new ProfileFillRunnable(this));
        }

    }
}
