/*
 * Callbacks a presenter uses for the forgot password screen: closing, loading, errors, the sent
 * message and the e-mail check.
 */
package br.com.solvovia.ifood.mvp.login.view;

public interface ForgotPasswordView {

    void close();

    void showError(String message);

    void hideEmailError();

    void showEmailError();

    void showEmailSent();

    void showLoading();

    void hideLoading();
}
