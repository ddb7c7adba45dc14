/*
 * Login screen with e-mail and password fields plus buttons identified as register, forgot
 * password, facebook and sms. createPresenter builds a LoginPresenter. onPresenterCreate inflates
 * the layout, binds four views, looks up two more by id, and gives each a listener or watcher
 * holding this activity. The presenter calls back through LoginView to open the forgot-password,
 * registration or e-mail confirmation screens. It also shows a warning dialog, marks the e-mail or
 * password field as required, shows or dismisses the progress dialog, and finishes with a
 * FIRST_LOGIN result.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Account;

import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.core.view.PresenterActivity;
import br.com.solvovia.ifood.mvp.login.password.LoginPresenter;

public class LoginActivity extends PresenterActivity<LoginPresenter> implements LoginView {

    @Bind(R.id.login_email_field) protected EditText emailField;
    @Bind(R.id.login_password_field) protected EditText passwordField;
    @Bind(R.id.login_enter_button) protected Button loginButton;
    @Bind(R.id.login_sms_button) protected View smsLoginButton;

    private ProgressDialog progressDialog;

    @Override
    protected BasePresenter createPresenter(Activity activity) {
        return createLoginPresenter(activity);
    }

    protected LoginPresenter createLoginPresenter(Activity activity) {
        return LoginPresenter.create(activity, this);
    }

    @Override
    protected void onPresenterCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind and the findViewById calls, because all
        // of them search the inflated layout.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        loginButton.setOnClickListener(new LoginButtonListener(this));

        // Both fields use the same watcher type but get separate instances, so edits to either
        // field are handled.
        emailField.addTextChangedListener(new LoginTextWatcher(this));
        passwordField.addTextChangedListener(new LoginTextWatcher(this));

        ((Button) findViewById(R.id.login_register_button)).setOnClickListener(new LoginPrimaryClickListener(this));
        ((TextView) findViewById(R.id.login_forgot_password_button)).setOnClickListener(new LoginForgotClickListener(this));
        // The view with the facebook id gets a LoginSignupClickListener, while the bound
        // smsLoginButton gets a LoginFacebookClickListener.
        findViewById(R.id.login_facebook_button).setOnClickListener(new LoginSignupClickListener(this));
        smsLoginButton.setOnClickListener(new LoginFacebookClickListener(this));
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
    }

    // Opens the forgot password screen.
    @Override
    public void navigateToForgotPassword() {
        startActivity(ForgotPasswordActivity.newIntent(this));
    }

    @Override
    public void openRegister(Account account, LoginType loginType, String photoUrl) {
        // Request code 5 lets the registration result be told apart from the e-mail confirmation
        // screen, which is started with 17.
        startActivityForResult(RegisterActivity.createIntent(this, account, loginType, photoUrl), 5);
    }

    // Opens the e-mail confirmation screen.
    @Override
    public void showVerificationCode(String maskedEmail) {
        // The masked address travels as the masked-email extra. When that screen finishes with
        // RESULT_OK, the result comes back under request code 17.
        startActivityForResult(EmailConfirmationActivity.newIntent(this, maskedEmail), 17);
    }

    @Override
    public void showError(String message) {
        AlertDialog dialog;
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warning)
                .setMessage(message)
                .setPositiveButton(R.string.ack, new LoginDismissListener(this))
                .create();
        dialog.show();
        // The button only exists once the dialog is shown, so its colour is set after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(this, R.color.colorPrimary));
    }

    // Marks the e-mail field as required.
    @Override
    public void showEmailRequiredError() {
        // The message is the error_fieldrequired format string with the field's hint substituted,
        // so the wording follows whatever hint the layout gives the field.
        emailField.setError(String.format(getString(R.string.error_fieldrequired), emailField.getHint()));
    }

    // Marks the password field as required.
    @Override
    public void showPasswordRequiredError() {
        passwordField.setError(String.format(getString(R.string.error_fieldrequired), passwordField.getHint()));
    }

    // Shows a new progress dialog with the given message, or the default one.
    @Override
    public void showProgress(String message) {
        // A new dialog is made on every call and replaces the field, so hideProgress dismisses only
        // the most recent one. A null message falls back to the default loading text.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        if (message != null) {
            progressDialog.setMessage(message);
        } else {
            progressDialog.setMessage(getString(R.string.base_loading_wait));
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void onLoginFinished(boolean first) {
        Intent intent = new Intent();
        // The caller receives RESULT_OK with a FIRST_LOGIN boolean extra. finish follows, so the
        // result is delivered when this screen closes.
        intent.putExtra("FIRST_LOGIN", first);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // break leads on to the superclass call even after finish.
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
