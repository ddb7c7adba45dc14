/*
 * Fills the profile form on the UI thread from the account that AccountLoadCallback stored on
 * ProfileActivity. The name, the lower-cased e-mail, and the first phone's area code and number
 * are copied when present. The phone values are also kept as the saved values that
 * ProfileTextWatcher compares against. Change watchers are attached only after filling, so setting
 * the initial text fires none of them.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.account.Phone;

import java.util.Locale;

class ProfileFillRunnable implements Runnable {
    final AccountLoadCallback callback;

    ProfileFillRunnable(AccountLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.activity.account.getName() != null) {
            this.callback.activity.nameField.setText(this.callback.activity.account.getName());
        }

        if (this.callback.activity.account.getEmail() != null) {
            // The e-mail is lower-cased with the device's default locale, so the shown address can
            // differ in case from the stored one.
            this.callback.activity.emailField.setText(this.callback.activity.account.getEmail().toLowerCase(Locale.getDefault()));
        }

        // Only the first phone is used; any further phones are ignored.
        if (this.callback.activity.account.getPhones() != null && this.callback.activity.account.getPhones().size() > 0) {
            Phone phone = this.callback.activity.account.getPhones().get(0);
            if (phone.getAreaCode() != null) {
                this.callback.activity.dddField.setText(phone.getAreaCode().toString());
                // When the area code or phone is null, the matching saved value is left as it was.
                // If it stays null, ProfileTextWatcher always enables the confirm button.
                this.callback.activity.savedAreaCode = phone.getAreaCode().toString();
            }

            if (phone.getPhone() != null) {
                this.callback.activity.phoneField.setText(phone.getPhone().toString());
                this.callback.activity.savedPhone = phone.getPhone().toString();
            }
        }

        // Watchers go on the name, area code, phone and old password fields only. The e-mail, new
        // password and confirm fields get none here.
        this.callback.activity.nameField.addTextChangedListener(this.callback.activity.createPhoneWatcher(this.callback.activity.nameField));
        this.callback.activity.dddField.addTextChangedListener(this.callback.activity.createPhoneWatcher(this.callback.activity.dddField));
        this.callback.activity.phoneField.addTextChangedListener(this.callback.activity.createPhoneWatcher(this.callback.activity.phoneField));
        this.callback.activity.oldPasswordField.addTextChangedListener(this.callback.activity.createPhoneWatcher(this.callback.activity.oldPasswordField));
    }
}
