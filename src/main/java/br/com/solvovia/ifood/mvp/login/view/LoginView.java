/*
 * Callbacks the login presenter drives: prefilling email and password, showing the form, toggling
 * login, errors, loading, finishing, and openRegister, whose arguments match
 * RegisterActivity.createIntent.
 */
package br.com.solvovia.ifood.mvp.login.view;

import com.miretec.webservice.model.account.Account;

import br.com.solvovia.ifood.mvp.account.data.LoginType2;

public interface LoginView {
    void setupToolbar();

    void setEmailText(String email);

    void openRegister(Account account, LoginType2 type, String token);

    void showFormFields();

    void setPasswordText(String password);

    void finishLogin();

    void showErrorMessage(String error);

    void setLoginEnabled(boolean enabled);

    void hideLoading();
}
