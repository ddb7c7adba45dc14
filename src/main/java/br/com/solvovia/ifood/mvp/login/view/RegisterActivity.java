/*
 * Registration screen that collects name, email, phone and password, builds an Account from those
 * fields and hands it to a RegisterPresenter, which answers through the RegisterView methods here.
 * The presenter is built from three intent extras that createIntent writes. The layout is inflated
 * and its views bound in onPresenterCreate; after that, the small listener classes in this package
 * route clicks and focus changes back into the activity or its presenter. In return, the presenter
 * can prefill and lock fields, hide the password inputs, show field errors, dialogs and progress,
 * open email confirmation, or finish with RESULT_OK.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.model.account.Phone;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.core.view.PresenterActivity;
import br.com.solvovia.ifood.mvp.login.password.RegisterPresenter;
import br.com.solvovia.ifood.utils.FormatUtils;

public class RegisterActivity extends PresenterActivity implements RegisterView {

    /**
     * Created by the first showProgress and reused afterward; it stays null until then, which is
     * why hideProgress checks for null.
     */
    private ProgressDialog progressDialog;

    @Bind(R.id.register_name_field)
    protected EditText mNameTextField;

    @Bind(R.id.register_email_field)
    protected EditText mEmailTextField;

    @Bind(R.id.register_phone_field)
    protected EditText mTelTextField;

    @Bind(R.id.register_phone_code_field)
    protected EditText mTelCodeTextField;

    @Bind(R.id.register_password_field)
    protected MaterialEditText mPasswordTextField;

    @Bind(R.id.register_password_confirmation_field)
    protected MaterialEditText mPasswordConfirmationTextField;

    /**
     * Shown only while the phone field has focus; PhoneFocusListener switches it between VISIBLE
     * and GONE.
     */
    @Bind(R.id.register_warning_phone_text)
    protected TextView mWarningText;

    @Bind(R.id.news_checkbox)
    protected CheckBox mCheckNews;

    /**
     * Tapping this text flips mCheckNews through NewsCheckToggleListener, so the label acts as
     * part of the checkbox.
     */
    @Bind(R.id.news_text)
    protected TextView mNews;

    @Bind(R.id.terms_checkbox)
    protected CheckBox mCheckTerms;

    @Bind(R.id.terms_text)
    protected TextView mTerms;

    @Bind(R.id.alternative_login_container)
    protected CardView mAlternativeLoginContainer;

    @Bind(R.id.register_pre_filled_text_info)
    protected TextView mPreFilledInfoText;
    
    @Override
    protected BasePresenter createPresenter(Activity activity) {
        return buildPresenter(activity);
    }

    /**
     * Packs what buildPresenter later reads: the account as an extra, the login type as its enum
     * name, and the token; loginType must not be null because name() is called on it.
     */
    public static Intent createIntent (Context context, Account account, LoginType loginType, String token) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("EXTRA_ACCOUNT", account);
        intent.putExtra("EXTRA_LOGIN_TYPE", loginType.name());
        intent.putExtra("EXTRA_TOKEN", token);
        return intent;
    }

    protected RegisterPresenter buildPresenter(Activity activity) {
        return RegisterPresenter.create(activity, this, getAccountExtra(), getLoginTypeExtra(), getTokenExtra());
    }

    /**
     * Returns null when the account extra is absent.
     */
    private Account getAccountExtra() {
        Intent intent = getIntent();
        return intent.getSerializableExtra("EXTRA_ACCOUNT") != null ? (Account) intent.getSerializableExtra("EXTRA_ACCOUNT") : null;
    }

    /**
     * Maps the stored enum name back to a LoginType by comparing names; if the extra is absent,
     * equals(null) is false for every constant, so the default LOGIN is returned, and an unmatched
     * name also falls back to LOGIN.
     */
    private LoginType getLoginTypeExtra() {
        Intent intent = getIntent();
        LoginType type = LoginType.LOGIN;
        for (LoginType value : LoginType.values()) {
            if (value.name().equals(intent.getStringExtra("EXTRA_LOGIN_TYPE"))) {
                type = value;
                break;
            }
        }
        return type;
    }

    private String getTokenExtra() {
        return getIntent().getStringExtra("EXTRA_TOKEN");
    }

    @Override
    protected void onPresenterCreate(Bundle savedInstanceState) {
        super.onPresenterCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, and binding must come before the
        // listener setup below, or the @Bind fields would still be null.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        mNews.setOnClickListener(new NewsCheckToggleListener(this));
        mTelTextField.setOnFocusChangeListener(new PhoneFocusListener(this));
        // OR-ing in the underline flag keeps the text's existing paint flags.
        mTerms.setPaintFlags(mTerms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        ((TextView) findViewById(R.id.register_facebook_button)).setOnClickListener(new FacebookClickListener(this));
        ((TextView) findViewById(R.id.register_sms_button)).setOnClickListener(new RegisterSmsClickListener(this));
        ((Button) findViewById(R.id.register_button)).setOnClickListener(new RegisterClickListener(this));
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);

        // Together with onOptionsItemSelected, this makes the up arrow close the screen.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
    }

    /**
     * Reads the current form into a new Account for RegisterClickListener; the password
     * confirmation is not stored here and is read separately through getPasswordConfirmation.
     */
    final Account buildAccount() {
        Account account = new Account();
        account.setName(mNameTextField.getText().toString());
        account.setEmail(mEmailTextField.getText().toString());

        List<Phone> phones = new ArrayList<>();
        Phone phone = new Phone();

        // Text with no digits leaves the area code unset; otherwise the text goes through
        // FormatUtils.digitsOnly and is parsed as an Integer.
        if (!FormatUtils.digitsOnly(mTelCodeTextField.getText().toString()).isEmpty()) {
            phone.setAreaCode(Integer.valueOf(FormatUtils.digitsOnly(mTelCodeTextField.getText().toString())));
        }
        if (!FormatUtils.digitsOnly(mTelTextField.getText().toString()).isEmpty()) {
            // Parsed as a Long, so a number beyond int range, such as 99999999999 (above
            // 2147483647), still fits.
            phone.setPhone(Long.valueOf(FormatUtils.digitsOnly(mTelTextField.getText().toString())));
        }
        // Exactly one Phone is always added, even when both phone fields are empty and it carries
        // no values.
        phones.add(phone);
        account.setPhones(phones);

        account.setPassword(mPasswordTextField.getText().toString());
        return account;
    }

    @Override
    public void openEmailConfirmation(String phoneCode) {
        // Request code 17 identifies this launch when its result comes back.
        startActivityForResult(EmailConfirmationActivity.newIntent(this, phoneCode), 17);
    }

    @Override
    public void setNameText(String name) {
        mNameTextField.setText(name);
        // The field is disabled so the prefilled value cannot be edited; the other set*Text
        // methods follow the same pattern.
        mNameTextField.setEnabled(false);
    }

    @Override
    public void setEmailText(String email) {
        mEmailTextField.setText(email);
        mEmailTextField.setEnabled(false);
    }

    @Override
    public void setPhoneCodeText(String phoneCode) {
        mTelCodeTextField.setText(phoneCode);
        mTelCodeTextField.setEnabled(false);
    }

    @Override
    public void setPhoneText(String phone) {
        mTelTextField.setText(phone);
        mTelTextField.setEnabled(false);
    }

    @Override
    public void hidePasswordFields() {
        // Removes both password fields from the layout with GONE, so they take no space.
        mPasswordTextField.setVisibility(View.GONE);
        mPasswordConfirmationTextField.setVisibility(View.GONE);
    }

    @Override
    public void showPreFilledInfo() {
        mAlternativeLoginContainer.setVisibility(View.GONE);
        mPreFilledInfoText.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishWithResult() {
        // Reports RESULT_OK to whichever activity started this one for a result, then closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showWarningDialog(String error) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warning)
                .setMessage(error)
                .setPositiveButton(R.string.ack, new RegisterDismissListener(this))
                .create();
        dialog.show();
        // The positive button is only available after show(), so its color is set afterward;
        // RegisterDismissListener just closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    @Override
    public void showToast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // One indeterminate dialog is built on first use and reused; the isShowing check below
        // keeps repeated calls from showing it twice.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(R.string.base_loading_wait));
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Home finishes the activity, but the superclass result is still returned rather than
        // true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showNameError() {
        // The string resource is used as a format pattern with the field's hint as its argument;
        // the other show*Error methods take that resource id from the presenter instead of this
        // fixed required-field message.
        mNameTextField.setError(String.format(getString(R.string.error_fieldrequired), mNameTextField.getHint()));
    }

    @Override
    public void showEmailError(int error) {
        mEmailTextField.setError(String.format(getString(error), mEmailTextField.getHint()));
    }

    @Override
    public void showPhoneCodeError(int error) {
        mTelCodeTextField.setError(String.format(getString(error), mTelCodeTextField.getHint()));
    }

    @Override
    public void showPhoneError(int error) {
        mTelTextField.setError(String.format(getString(error), mTelTextField.getHint()));
    }

    @Override
    public void showPasswordError(int error) {
        mPasswordTextField.setError(String.format(getString(error), mPasswordTextField.getHint()));
    }

    @Override
    public String getPasswordConfirmation() {
        // Read straight from the field because buildAccount does not carry the confirmation;
        // returns an empty string when nothing was typed.
        return mPasswordConfirmationTextField.getText().toString();
    }

    @Override
    public boolean isTermsChecked() {
        return mCheckTerms.isChecked();
    }
}
