/*
 * Callbacks a presenter uses to drive the email confirmation screen: messages, loading, confirmed
 * state and email input visibility.
 */
package br.com.solvovia.ifood.mvp.login.view;

public interface EmailConfirmationView {

    void showLoading();

    void showEmail(String email);

    void hideLoading();

    void showErrorMessage(String error);

    void showConfirmedState();

    void showEmailError();

    void finishWithResult();
}
