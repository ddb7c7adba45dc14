/*
 * Drives the change-password screen. onCreate fetches the account for the given token and e-mail
 * through PasswordUpdateCallback, which stores it in account. changePassword validates the new
 * password, writes it onto that account and saves it through PasswordSaveCallback. The callbacks
 * reach view, repository, email, token and account directly, which is why those fields are
 * package-private.
 */
package br.com.solvovia.ifood.mvp.login.password;

import android.app.Activity;
import android.os.Bundle;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.account.facade.AccountFacade;
import br.com.solvovia.ifood.mvp.async.ActivityTaskRunner;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.login.view.ChangePasswordView;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Account;

public class ChangePasswordPresenter extends BasePresenter{

    /**
     * Shortest accepted password: a length of 5 fails and a length of 6 passes.
     */
    private static int MIN_PASSWORD_LENGTH = 6;

    final ChangePasswordView view;
    final AccountFacade repository;
    private final ActivityTaskRunner taskRunner;

    final String email;
    final String token;

    /**
     * Null until PasswordUpdateCallback.storeAccount runs; changePassword relies on it having been
     * set.
     */
    Account account;

    public static ChangePasswordPresenter create(Activity activity, ChangePasswordView view,
                                                 String email, String token) {
        return new ChangePasswordPresenter(view, ApplicationModuleHolder.getAccountFacade(),
                ActivityTaskRunner.of(activity), email, token);
    }

    private ChangePasswordPresenter(ChangePasswordView view, AccountFacade repository,
                                    ActivityTaskRunner taskRunner, String email, String token) {
        this.view = view;
        this.repository = repository;
        this.taskRunner = taskRunner;
        this.email = email;
        this.token = token;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        view.showLoading();

        taskRunner.execute(new PasswordUpdateCallback(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracks under the same page name that ForgotPasswordPresenter uses.
        TrackingManager.trackPage("EsqueceuSenha");
    }

    /**
     * Only toggles the send button on whether the fields are non-empty; length and equality are
     * checked later by validatePasswords.
     */
    public void validateFields(String password, String confirmPassword) {
        if (!password.isEmpty() && !confirmPassword.isEmpty()) {
            view.enableSendButton();
        } else {
            view.disableSendButton();
        }
    }

    private boolean validatePasswords(final String password, final String confirmPassword) {
        boolean valid = false;

        // Checks run in order and stop at the first failure. "abc" and "abd" give the not-equal
        // error, "abc" twice gives the minimum-length error, and two empty strings pass equality
        // and give the empty error.
        if(!password.equals(confirmPassword)) {
            view.showPasswordError(R.string.profile_error_password_not_equals);
        }
        else if(password.isEmpty()) {
            view.showPasswordError(R.string.profile_error_new_password_empty);
        } else if(password.length() < MIN_PASSWORD_LENGTH) {
            view.showPasswordError(R.string.profile_error_password_min_char);
        }
        else {
            valid = true;
        }

        return valid;
    }

    /**
     * Re-runs the same account fetch that onCreate starts.
     */
    public void sendResetEmail() {
        view.showLoading();

        taskRunner.execute(new PasswordUpdateCallback(this));
    }

    public void changePassword(final String password, final String confirmPassword) {

        if (validatePasswords(password, confirmPassword)) {
            account.setPassword(password);
            view.showLoading();
            taskRunner.execute(new PasswordSaveCallback(this));
        }
    }

    public void showEmailSent() {
        view.closeScreen();
    }
}
