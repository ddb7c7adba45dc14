/*
 * Keeps the current account in one AccountStore and, on construction, copies any account found in
 * a second store into it. login saves the account and also passes it to push tagging and
 * SessionManager. getAccount falls back to an empty Account.
 */
package br.com.solvovia.ifood.mvp.login.auth;

import android.content.Context;

import br.com.solvovia.ifood.mvp.injection.provider.RepositoryModuleHolder;
import br.com.solvovia.ifood.mvp.login.storage.AccountStore;
import br.com.solvovia.ifood.agent.SessionManager;

import com.miretec.webservice.model.account.Account;

import java.util.HashMap;
import java.util.Map;

public class LoginSessionManager implements LoginSession {

    private final AccountStore accountStore;
    private final AccountStore accountSource;

    public static LoginSessionManager create() {
        return new LoginSessionManager(RepositoryModuleHolder.provideLoginRepository(), RepositoryModuleHolder.provideSessionRepository());
    }

    public LoginSessionManager(AccountStore accountStore, AccountStore accountSource) {
        this.accountStore = accountStore;
        this.accountSource = accountSource;

        // Runs on every construction, so an account present in accountSource overwrites whatever
        // accountStore holds.
        restoreSession();
    }

    private void restoreSession() {
        final Account account = accountSource.getAccount();
        if (account != null) {
            accountStore.saveAccount(account);
        }
    }

    @Override
    public void login(Context context, Account account) {
        this.accountStore.saveAccount(account);
        com.d.a.a_2.e().c.c(account.getEmail());
        com.d.a.a_2.e().c.b(account.getName());

        Map<String, Object> userMap = new HashMap<>();
        userMap.put("email", account.getEmail());
        // Tags the push registration with the user's e-mail; the Context is needed here and for
        // SessionManager.
        com.pushwoosh.PushManager.sendTags(context, userMap, null);

        SessionManager.getInstance(context).setAccount(account);
    }

    @Override
    public Account getAccount() {
        final Account account = accountStore.getAccount();

        // Callers never get null; with nothing stored they receive a blank Account.
        return account == null ? new Account() : account;
    }

    @Override
    public void logout() {
        // Only accountStore is cleared. accountSource is left as it is, so a later construction
        // can copy its account back.
        accountStore.clear();
    }

    @Override
    public void saveAccount(Account account) {
        accountStore.saveAccount(account);
    }
}
