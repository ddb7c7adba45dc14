/*
 * Callbacks a presenter uses for the forgot password screen: form and success states, loading, the
 * sent message and email errors.
 */
package br.com.solvovia.ifood.mvp.login.view;

public interface ForgotPasswordView {

    void setupToolbar();

    void showEmailSentMessage(String email);

    void hideLoading();

    void showEmailError();

    void showSuccessMessage();

    void showForm();

    void showEmailRequiredError();
}
