/*
 * Drives the forgot-password screen. sendPasswordReset shows loading and runs a
 * ForgotPasswordCallback that asks the account facade for a reset. validateEmail only toggles the
 * inline e-mail error. view and repository are package-private because the callback uses them.
 */
package br.com.solvovia.ifood.mvp.login.password;

import android.app.Activity;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.account.facade.AccountFacade;
import br.com.solvovia.ifood.mvp.async.ActivityTaskRunner;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.login.view.ForgotPasswordView;
import br.com.solvovia.ifood.utils.FormatUtils;

public class ForgotPasswordPresenter extends BasePresenter{

    final ForgotPasswordView view;
    final AccountFacade repository;
    private final ActivityTaskRunner taskRunner;

    public static ForgotPasswordPresenter create(Activity activity, ForgotPasswordView view) {
        return new ForgotPasswordPresenter(view, ApplicationModuleHolder.getAccountFacade(),
                ActivityTaskRunner.of(activity));
    }

    private ForgotPasswordPresenter(ForgotPasswordView view, AccountFacade repository, ActivityTaskRunner taskRunner) {
        this.view = view;
        this.repository = repository;
        this.taskRunner = taskRunner;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same page name that ChangePasswordPresenter tracks.
        TrackingManager.trackPage("EsqueceuSenha");
    }

    /**
     * Sends whatever e-mail it receives; validateEmail is separate and does not block this call.
     */
    public void sendPasswordReset(final String email) {
        view.showLoading();
        taskRunner.execute(new ForgotPasswordCallback(this,email));
    }

    public void dismiss() {
        view.close();
    }

    public void validateEmail(String email) {
        // FormatUtils decides validity; a valid address hides the error and anything else shows
        // it.
        if (FormatUtils.isValidEmail(email)) {
            view.hideEmailError();
        }
        else {
            view.showEmailError();

        }
    }
}
