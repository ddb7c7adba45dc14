/*
 * Callbacks the login presenter drives: the forgot-password and e-mail confirmation screens,
 * required-field and other errors, progress, finishing, and openRegister, whose arguments match
 * RegisterActivity.createIntent.
 */
package br.com.solvovia.ifood.mvp.login.view;

import com.miretec.webservice.model.account.Account;

import br.com.solvovia.ifood.mvp.account.data.LoginType;

public interface LoginView {
    void navigateToForgotPassword();

    void showError(String message);

    void openRegister(Account account, LoginType type, String token);

    void showPasswordRequiredError();

    void showProgress(String message);

    void hideProgress();

    void showVerificationCode(String maskedEmail);

    void onLoginFinished(boolean firstLogin);

    void showEmailRequiredError();
}
