/*
 * Drives the e-mail confirmation screen that finishes login by phone. onCreate shows the given
 * e-mail. Once the phone is verified with Account Kit, onPhoneVerified runs a
 * PhoneConfirmationCallback with the phone and the current Account Kit token, and that callback
 * opens the session and closes the view. view, repository and session are package-private for that
 * callback.
 */
package br.com.solvovia.ifood.mvp.login.password;

import android.app.Activity;
import android.os.Bundle;

import br.com.solvovia.ifood.mvp.account.facade.AccountFacade;
import br.com.solvovia.ifood.mvp.async.ActivityTaskRunner;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.login.auth.LoginSession;
import br.com.solvovia.ifood.mvp.login.view.EmailConfirmationView;
import br.com.solvovia.ifood.utils.FormatUtils;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;

public class PhoneLoginPresenter extends BasePresenter{

    final EmailConfirmationView view;
    final AccountFacade repository;
    private final ActivityTaskRunner taskRunner;

    /**
     * Only displayed; the login request sends the phone and the token, not this e-mail.
     */
    private final String email;
    final LoginSession session;

    public static PhoneLoginPresenter create(Activity activity, EmailConfirmationView view, String email) {
        return new PhoneLoginPresenter(view, ApplicationModuleHolder.getAccountFacade(),
                ActivityTaskRunner.of(activity), email, ApplicationModuleHolder.getLoginSession());
    }

    private PhoneLoginPresenter(EmailConfirmationView view, AccountFacade repository,
                                ActivityTaskRunner taskRunner, String email, LoginSession loginSession) {
        this.view = view;
        this.repository = repository;
        this.taskRunner = taskRunner;
        this.email = email;
        this.session = loginSession;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        view.showEmail(email);
    }

    public void onPhoneVerified(String phone) {
        AccessToken accessToken = AccountKit.getCurrentAccessToken();
        // Without a current Account Kit token nothing happens: no loading is shown and no request
        // is made.
        if (accessToken != null) {
            view.showLoading();
            taskRunner.execute(new PhoneConfirmationCallback(this, phone, accessToken.getToken()));
        }
    }

    public void validateEmail(String email) {
        // Valid input switches the view to its confirmed state; anything else shows the e-mail
        // error.
        if (FormatUtils.isValidEmail(email)) {
            view.showConfirmedState();
        }
        else {
            view.showEmailError();

        }
    }
}
