package br.com.solvovia.ifood.presentation;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables Save only when some field differs from the loaded values.
 */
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
        // Disabled when name and area code match, the phone matches or is not required, and the
        // current password is empty. A null original area code always enables Save.
        if (this.activity.account.getName() != null && this.activity.account.getName().equals(this.activity.nameField.getText().toString()) && this.activity.originalAreaCode != null && this.activity.originalAreaCode.equals(this.activity.areaCodeField.getText().toString()) && (this.activity.originalPhone != null && this.activity.originalPhone.equals(this.activity.phoneField.getText().toString()) || !this.activity.isPhoneRequired()) && this.activity.currentPasswordField.getText().toString().isEmpty()) {
            this.activity.saveButton.setEnabled(false);
        } else {
            this.activity.saveButton.setEnabled(true);
        }

    }
}
