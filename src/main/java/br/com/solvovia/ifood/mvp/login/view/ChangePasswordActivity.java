/*
 * Screen where a user sets a new password, using a code and an e-mail address read from the query
 * parameters of the launching Intent's data URI. The base class asks createPresenter for a
 * ChangePasswordPresenter. onPresenterCreate then inflates the layout and binds the three views.
 * It attaches a watcher to each password field and a listener to the send button, each holding
 * this activity. The presenter drives the screen back through ChangePasswordView: it toggles the
 * send button, flags the new-password field, shows or hides one shared progress dialog, and opens
 * warning, retry or success dialogs.
 */
package br.com.solvovia.ifood.mvp.login.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;

import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.core.view.PresenterActivity;
import br.com.solvovia.ifood.mvp.login.password.ChangePasswordPresenter;
import br.com.solvovia.ifood.utils.SafeDialog;

public class ChangePasswordActivity extends PresenterActivity<ChangePasswordPresenter> implements ChangePasswordView {

    @Bind(R.id.change_password_send) protected Button mSendButton;
    @Bind(R.id.change_password_field) protected EditText mNewPasswordField;
    @Bind(R.id.change_password_confirm_field) protected EditText mConfirmPasswordField;

    private ProgressDialog progressDialog;

    @Override
    protected BasePresenter createPresenter(Activity activity) {
        return createChangePasswordPresenter(activity);
    }

    /**
     * Kept apart from createPresenter so a subclass can supply its own presenter. The code and
     * e-mail are read when the presenter is created, so the Intent must already carry its data URI
     * at that point.
     */
    protected ChangePasswordPresenter createChangePasswordPresenter(Activity activity) {
        return ChangePasswordPresenter.create(activity, this, getCode(), getEmail());
    }

    @Override
    protected void onPresenterCreate(Bundle savedInstanceState) {
        super.onPresenterCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; the bound fields stay null until this call.
        ButterKnife.bind(this);
        // Each field gets its own watcher instance wrapping this activity, so edits to either
        // field are handled.
        mNewPasswordField.addTextChangedListener(new PasswordTextWatcher(this));
        mConfirmPasswordField.addTextChangedListener(new PasswordTextWatcher(this));

        mSendButton.setOnClickListener(new ChangePasswordButtonListener(this));
    }

    private String getCode() {
        // Returns null when the URI has no codigo parameter. getData() is null when the Intent
        // carries no URI, and then this line throws a NullPointerException.
        return getIntent().getData().getQueryParameter("codigo");
    }

    private String getEmail() {
        return getIntent().getData().getQueryParameter("email");
    }

    // Shows the progress dialog, creating it on first use.
    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(R.string.base_loading_wait));
        }
        // The isShowing check means repeated calls reuse the one dialog without calling show again
        // while it is already visible.
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // The null check covers a hide request that arrives before showLoading has ever created
        // the dialog.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void showWarning(String message) {
        new SafeDialog(this)
                .setTitle(getString(R.string.warning))
                .setMessage(message)
                .setNegativeText(R.string.ok)
                .setNegativeListener(new ChangePasswordDismissListener(this))
                .show();
    }

    @Override
    public void showSendError() {
        SafeDialog dialog;
        // Retry dialog: the positive button gets the confirm listener and the negative button gets
        // the reset listener. It is built in two steps but shown only once, after both buttons are
        // set.
        dialog = new SafeDialog(this).setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.change_password_send_error))
                .setPositiveColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setPositiveText(R.string.dialog_button_repeat)
                .setPositiveListener(new ChangePasswordConfirmListener(this));
        dialog.setNegativeColor(ContextCompat.getColor(this, R.color.dark_gray))
                .setNegativeText(R.string.cancel)
                .setNegativeListener(new ChangePasswordResetListener(this)).show();

    }


    @Override
    public void showSendSuccess() {
        new SafeDialog(this)
                .setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.change_password_send_success))
                .setNegativeText(R.string.ok)
                .setNegativeListener(new ChangePasswordDialogListener(this))
                .show();
    }

    @Override
    public void enableSendButton() {
        mSendButton.setEnabled(true);
    }

    @Override
    public void disableSendButton() {
        mSendButton.setEnabled(false);
    }

    @Override
    public void showPasswordError(int resourceId) {
        // Only the new-password field shows the error, and its text is looked up from the string
        // resource id the caller passes.
        mNewPasswordField.setError(getString(resourceId));
    }

    @Override
    public void closeScreen() {
        finish();

    }
}
