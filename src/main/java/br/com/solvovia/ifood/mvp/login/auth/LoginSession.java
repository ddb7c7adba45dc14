/*
 * Keeps the signed-in account, covering starting a session with it and reading, saving and ending
 * it.
 */
package br.com.solvovia.ifood.mvp.login.auth;

import android.content.Context;

import com.miretec.webservice.model.account.Account;

public interface LoginSession {

    void login(Context context, Account account);

    Account getAccount();

    void logout();

    void saveAccount(Account account);
}
