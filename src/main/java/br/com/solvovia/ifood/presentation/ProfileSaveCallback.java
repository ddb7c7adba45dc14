/*
 * Runs when the profile save responds. If any of the three password fields holds text, it starts a
 * password-change request from the old and new fields, with PasswordRequestCallback for progress
 * and errors and PasswordSuccessCallback for the result. Otherwise it dismisses loading, stores
 * the activity's account in the application, and passes the response to the activity.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.ResponseHandler;

class ProfileSaveCallback extends ResponseHandler {
    final ProfileActivity activity;

    ProfileSaveCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONResponse response) {
        // One non-empty field is enough to start the change. The confirm field is checked only for
        // emptiness, and its text is not sent in the request.
        if (!this.activity.newPasswordField.getText().toString().equals("") || !this.activity.oldPasswordField.getText().toString().equals("") || !this.activity.confirmPasswordField.getText().toString().equals("")) {
            // In this branch the save response is not passed on. Only the password response
            // reaches handleResponse, through PasswordSuccessCallback.
            BaseRequest request = this.activity.getAddressManager().changePassword(this.activity.oldPasswordField.getText().toString(), this.activity.newPasswordField.getText().toString());
            request.setListener(new PasswordRequestCallback(this, request));
            request.setResponseListener(new PasswordSuccessCallback(this));
            request.start();
        } else {
            this.activity.dismissLoading();
            this.activity.getIfoodApplication().setAccount(this.activity.account);
            this.activity.handleResponse(response);
        }

    }
}
