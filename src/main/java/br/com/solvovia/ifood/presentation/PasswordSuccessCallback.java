package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

/**
 * Saves the new password into the stored account after the server accepts it.
 */
class PasswordSuccessCallback extends ResponseHandler {
    final ProfileSaveCallback callback;

    PasswordSuccessCallback(ProfileSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONResponse response) {
        // Only an accepted change ("00") is stored. Reads the field at response time, so edits
        // made while waiting would be stored.
        if (response != null && response.getCode().equals("00")) {
            this.callback.activity.account.setPassword(this.callback.activity.newPasswordField.getText().toString());
            this.callback.activity.getIfoodApplication().setAccount(this.callback.activity.account);
        }
        this.callback.activity.handleResponse(response);
    }
}
