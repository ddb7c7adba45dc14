/*
 * Screen where the user confirms an e-mail address. It is opened through newIntent with a masked
 * address stored under the masked-email extra. createPresenter builds a PhoneLoginPresenter from
 * that extra. onPresenterCreate then inflates the layout, binds the views, watches the
 * confirmation field and wires the confirm button, with both listeners holding this activity. The
 * presenter calls back to put the masked address in the fixed field, enable or disable the button,
 * show or hide a progress dialog, show an error dialog, or finish with RESULT_OK.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;

import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.core.view.PresenterActivity;
import br.com.solvovia.ifood.mvp.login.password.PhoneLoginPresenter;

public class EmailConfirmationActivity extends PresenterActivity<PhoneLoginPresenter> implements EmailConfirmationView {

    @Bind(R.id.email_confirmation_fixed_email) protected EditText mEmailText;

    @Bind(R.id.email_confirmation_confirm_email) protected EditText mConfirmEmailText;

    @Bind(R.id.email_confirmation_button) protected Button mConfirmationButton;

    private ProgressDialog progressDialog;

    @Override
    protected BasePresenter createPresenter(Activity activity) {
        return createEmailConfirmationPresenter(activity);
    }

    /**
     * The extra key must match the one getMaskedEmail reads, or the presenter receives null.
     */
    public static Intent newIntent(Context context, String maskedEmail) {
        Intent intent = new Intent(context, EmailConfirmationActivity.class);
        intent.putExtra("masked-email", maskedEmail);
        return intent;
    }

    protected PhoneLoginPresenter createEmailConfirmationPresenter(Activity activity) {
        return PhoneLoginPresenter.create(activity, this, getMaskedEmail());
    }

    private String getMaskedEmail() {
        // Returns null when the activity was started without the extra that newIntent adds.
        return getIntent().getStringExtra("masked-email");
    }

    @Override
    protected void onPresenterCreate(Bundle savedInstanceState) {
        super.onPresenterCreate(savedInstanceState);

        setContentView(R.layout.activity_email_confirmation);
        ButterKnife.bind(this);
        mConfirmEmailText.addTextChangedListener(new EmailTextWatcher(this));

        mConfirmationButton.setOnClickListener(new EmailConfirmationButtonListener(this));
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        // Turns on the up arrow. Taps on it arrive as android.R.id.home in onOptionsItemSelected,
        // which finishes the screen.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void showEmail(String maskedEmail) {
        mEmailText.setText(maskedEmail);
    }

    // Shows a new progress dialog.
    @Override
    public void showLoading() {
        // A new dialog is made on every call and replaces the field, so hideLoading dismisses only
        // the most recently created one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.email_confirmation_progress));
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void showConfirmedState() {
        mConfirmationButton.setEnabled(true);
    }

    @Override
    public void showEmailError() {
        mConfirmationButton.setEnabled(false);
    }

    @Override
    public void finishWithResult() {
        // RESULT_OK is set before finish so that a caller which started this screen for a result
        // sees success. Leaving through the up arrow finishes without setting it, which gives
        // RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showErrorMessage(String message) {
        AlertDialog dialog;
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warning)
                .setMessage(message)
                .setPositiveButton(R.string.ack, new EmailConfirmationDismissListener(this))
                .create();
        // getButton only returns the button once the dialog is shown, so the colour is applied
        // after show().
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(this, R.color.colorPrimary));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();

                // Returning true marks the item as handled, so the superclass is not consulted for
                // the up arrow.
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
