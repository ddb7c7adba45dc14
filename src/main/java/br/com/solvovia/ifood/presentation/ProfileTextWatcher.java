/*
 * Enables or disables ProfileActivity's confirm button as text changes. The button is disabled
 * only when the name, area code and phone all equal the loaded values and the old password field
 * is empty. The phone may differ when the activity reports it is not required. Any other state
 * enables the button.
 */
package br.com.solvovia.ifood.presentation;

import android.text.Editable;
import android.text.TextWatcher;

class ProfileTextWatcher implements TextWatcher {
    final ProfileActivity activity;

    ProfileTextWatcher(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Example: with loaded name "abc", area code "11" and phone "5555", typing "abcd" fails
        // the name check and enables the button, and deleting back to "abc" disables it again. A
        // null saved area code always enables it.
        if (this.activity.account.getName() != null && this.activity.account.getName().equals(this.activity.nameField.getText().toString()) && this.activity.savedAreaCode != null && this.activity.savedAreaCode.equals(this.activity.dddField.getText().toString()) && (this.activity.savedPhone != null && this.activity.savedPhone.equals(this.activity.phoneField.getText().toString()) || !this.activity.isPhoneRequired()) && this.activity.oldPasswordField.getText().toString().isEmpty()) {
            this.activity.confirmButton.setEnabled(false);
        } else {
            this.activity.confirmButton.setEnabled(true);
        }

    }
}
