/*
 * Lets the user edit their name, phone and area code, and optionally change their password.
 * onCreate binds the fields, disables the email field, reads the allowed phone lengths from
 * configuration and takes the current account from the application. It then requests a fresh copy
 * of the account, whose result goes to AccountLoadCallback. Clicks on the confirm button go to
 * ProfileButtonClickListener. validateProfile checks the fields in a fixed order and stops at the
 * first error. Only when every check passes does it write the name and phone into the account and
 * send an update request handled by ProfileSaveCallback.
 */
package br.com.solvovia.ifood.presentation;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.utils.ConfigPreferences;
import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.SafeDialog;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.model.account.Phone;
import com.miretec.webservice.request.BaseRequest;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ProfileActivity extends BaseActivity {

    /**
     * These are fallback phone bounds, and validation uses only their lengths, so by default a
     * phone must have 8 or 9 characters.
     */
    private final String defaultRangeStart = "10000000";
    private final String defaultRangeEnd = "999999999";
    MaterialEditText nameField;
    MaterialEditText emailField;
    MaterialEditText dddField;
    MaterialEditText phoneField;
    MaterialEditText oldPasswordField;
    MaterialEditText newPasswordField;
    MaterialEditText confirmPasswordField;
    Button confirmButton;
    String savedName;
    String savedPhone;
    String savedAreaCode;
    /**
     * Taken from the application in onCreate; validateProfile changes this object in place before
     * sending it in the update request.
     */
    Account account;
    private String phoneRangeStart;
    private String phoneRangeEnd;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);

        setupToolbar();

        nameField = (MaterialEditText) findViewById(R.id.user_name);
        dddField = (MaterialEditText) findViewById(R.id.user_ddd);
        phoneField = (MaterialEditText) findViewById(R.id.user_phone);

        boolean isShowLocalAreaCode = isShowLocalAreaCode();
        // When isShowLocalAreaCode is false the area-code field is hidden, and validateProfile
        // then neither checks nor saves it.
        dddField.setVisibility(isShowLocalAreaCode ? View.VISIBLE : View.GONE);

        emailField = (MaterialEditText) findViewById(R.id.user_email);
        emailField.setEnabled(false);

        confirmPasswordField = (MaterialEditText) findViewById(R.id.password_confirm);
        confirmPasswordField.setTypeface(Typeface.SANS_SERIF);

        newPasswordField = (MaterialEditText) findViewById(R.id.password_new);
        newPasswordField.setTypeface(Typeface.SANS_SERIF);

        oldPasswordField = (MaterialEditText) findViewById(R.id.password_old);
        oldPasswordField.setTypeface(Typeface.SANS_SERIF);

        confirmButton = (Button) findViewById(R.id.confirm_button);

        // These must be loaded before validateProfile runs, because its phone-length check reads
        // both strings.
        this.phoneRangeStart = this.loadPhoneRangeStart();
        this.phoneRangeEnd = this.loadPhoneRangeEnd();

        confirmButton.setOnClickListener(new ProfileButtonClickListener(this));

        account = getIfoodApplication().getAccount();

        BaseRequest request = getAddressManager().getAccount();
        request.setListener(new ProfileRequestCallback(this, request));
        request.setResponseListener(new AccountLoadCallback(this));
        request.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        TrackingManager.trackPage("Configuracoes");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Checks run in the order name, phone, area code, passwords. Each failure sets an error on its
     * field, focuses it and stops, so only one error shows at a time.
     */
    final void validateProfile() {
        if (nameField.getText().length() < 1) {
            nameField.setError(getString(R.string.profile_error_name_length));
            nameField.requestFocus();
        } else if (phoneField.getText().length() != this.phoneRangeStart.length() && phoneField.getText().length() != this.phoneRangeEnd.length()) {
            phoneField.setError(getString(R.string.profile_error_telephony_length, this.phoneRangeStart.length(), this.phoneRangeEnd.length()));
            phoneField.requestFocus();
        } else if (dddField.getText().length() != 2 && isShowLocalAreaCode()) {
            dddField.setError(getString(R.string.profile_error_ddd_length));
            dddField.requestFocus();
        } else {
            // Password checks run only when at least one of the three password fields has text.
            // Leaving all three empty saves the profile without a password change.
            if (!(newPasswordField.getText().toString().equals("") && oldPasswordField.getText().toString().equals("") && confirmPasswordField.getText().toString().equals(""))) {
                if (oldPasswordField.getText().toString().equals("")) {
                    oldPasswordField.setError(getString(R.string.profile_error_actual_password));
                    oldPasswordField.requestFocus();
                    return;
                }
                if (!newPasswordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
                    newPasswordField.setError(getString(R.string.profile_error_password_not_equals));
                    newPasswordField.requestFocus();
                    return;
                }
                // This is reached only when the new and confirm fields match, so it catches an old
                // password typed with both new fields left empty.
                if (newPasswordField.getText().toString().equals(confirmPasswordField.getText().toString()) && newPasswordField.getText().toString().equals("")) {
                    newPasswordField.setError(getString(R.string.profile_error_new_password_empty));
                    newPasswordField.requestFocus();
                    return;
                }
                // Six characters is the minimum: abc12 is rejected and abc123 passes.
                if (newPasswordField.getText().toString().length() < 6) {
                    newPasswordField.setError(getString(R.string.profile_error_password_min_char));
                    newPasswordField.requestFocus();
                    return;
                }
            }

            account.setName(nameField.getText().toString());
            // Only the first stored phone is updated, and an account with no phones gets only the
            // name change.
            if (account.getPhones() != null && account.getPhones().size() > 0) {
                Phone phone = account.getPhones().get(0);
                phone.setPhone(Long.parseLong(FormatUtils.digitsOnly(phoneField.getText().toString())));
                // The area code is written only while its field is visible; otherwise the stored
                // value is left as it was.
                if (isShowLocalAreaCode()) {
                    phone.setAreaCode(Integer.parseInt(dddField.getText().toString()));
                }
                account.getPhones().set(0, phone);
            }
            BaseRequest request = getAddressManager().updateAccount(account);
            request.setListener(new ProfileUpdateRequestCallback(this, request));
            request.setResponseListener(new ProfileSaveCallback(this));

            request.start();

        }
    }

    void handleResponse(final JSONResponse response) {
        // Only a response whose code is "00" triggers ProfileSuccessRunnable. runOnUiThread runs
        // it on the main thread, immediately if the call is already there.
        if (response != null && response.getCode().equals("00")) {
            runOnUiThread(new ProfileSuccessRunnable(this));
        }
    }

    void showErrorDialog(@StringRes final int stringTitle, @StringRes final int stringMsg) {
        String title = getString(stringTitle);
        String msg = getString(stringMsg);
        new SafeDialog(this).setTitle(title).setMessage(msg).setPositiveButton(R.string.ok).show();
    }

    TextWatcher createPhoneWatcher(final MaterialEditText finalActivePhone) {
        return new ProfileTextWatcher(this);
    }

    /**
     * The phone is saved only into an account that already has one, so only then does a changed
     * phone count as a change of the profile.
     */
    boolean isPhoneRequired() {
        return account.getPhones() != null && !account.getPhones().isEmpty();
    }

    private String loadPhoneRangeStart() {
        // A missing or whitespace-only preference falls back to the default. Any other value is
        // kept untrimmed, so surrounding spaces count toward the length checked in
        // validateProfile.
        final String rangeBeforeTrimming = ConfigPreferences.getConfigString(this, "PATTERN.PHONE.RANGE.BEGIN", null);
        if (rangeBeforeTrimming == null || rangeBeforeTrimming.trim().isEmpty()) {
            return this.defaultRangeStart;
        }

        return rangeBeforeTrimming;
    }

    private String loadPhoneRangeEnd() {
        // Uses the same fallback rule as loadPhoneRangeStart, for the upper bound.
        final String rangeBeforeTrimming = ConfigPreferences.getConfigString(this, "PATTERN.PHONE.RANGE.END", null);
        if (rangeBeforeTrimming == null || rangeBeforeTrimming.trim().isEmpty()) {
            return this.defaultRangeEnd;
        }

        return rangeBeforeTrimming;
    }
}
