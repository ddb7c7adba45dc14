/*
 * Screen where the user requests a password reset by e-mail; it is opened through newIntent with
 * no extras. createPresenter builds a ForgotPasswordPresenter. onPresenterCreate inflates the
 * layout, binds the redefine button and the e-mail field, and attaches a click listener and a text
 * watcher, both holding this activity. The presenter drives the screen back through
 * ForgotPasswordView: it enables or disables the redefine button, shows or dismisses one reused
 * progress dialog, shows dialogs with the given text or the success message, and closes the
 * screen.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;

import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.core.view.PresenterActivity;
import br.com.solvovia.ifood.mvp.login.password.ForgotPasswordPresenter;
import br.com.solvovia.ifood.utils.SafeDialog;

public class ForgotPasswordActivity extends PresenterActivity<ForgotPasswordPresenter> implements ForgotPasswordView {

    @Bind(R.id.redefine) protected Button mRedefinePasswordButton;

    @Bind(R.id.email_field) protected EditText mEmailTextField;

    private ProgressDialog progressDialog;

    @Override
    protected BasePresenter createPresenter(Activity activity) {
        return createForgotPasswordPresenter(activity);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ForgotPasswordActivity.class);
    }

    /**
     * Kept apart from createPresenter so a subclass can return a different presenter. Unlike the
     * other screens, it reads nothing from the Intent.
     */
    protected ForgotPasswordPresenter createForgotPasswordPresenter(Activity activity) {
        return ForgotPasswordPresenter.create(activity, this);
    }

    @Override
    protected void onPresenterCreate(Bundle savedInstanceState) {
        super.onPresenterCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);

        mRedefinePasswordButton.setOnClickListener(new ForgotPasswordButtonListener(this));
        mEmailTextField.addTextChangedListener(new ForgotEmailTextWatcher(this));
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        // Taps on the up arrow reach onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
    }

    // Closes the screen.
    @Override
    public void close() {
        finish();
    }

    // Enables the redefine button.
    @Override
    public void hideEmailError() {
        mRedefinePasswordButton.setEnabled(true);
    }

    // Disables the redefine button.
    @Override
    public void showEmailError() {
        mRedefinePasswordButton.setEnabled(false);
    }

    @Override
    public void showError(String message) {
        // The string passed in becomes the dialog body unchanged, and the OK button's listener
        // receives this activity.
        new SafeDialog(this)
                .setTitle(getString(R.string.warning))
                .setMessage(message)
                .setNegativeText(R.string.ok)
                .setNegativeListener(new ForgotPasswordDismissListener(this))
                .show();
    }

    @Override
    public void showEmailSent() {
        new SafeDialog(this)
                .setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.forgot_success))
                .setNegativeText(R.string.ok)
                .setNegativeListener(new ForgotPasswordDialogListener(this))
                .show();
    }

    // Shows the progress dialog, creating it on first use.
    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(R.string.base_loading_wait));
        }
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    // Dismisses the progress dialog.
    @Override
    public void hideLoading() {
        // The null check covers a call made before showLoading has ever created the dialog.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Unlike the e-mail confirmation screen, this breaks out and still calls the
                // superclass after finishing, so the superclass's handling of the home item also
                // runs.
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
