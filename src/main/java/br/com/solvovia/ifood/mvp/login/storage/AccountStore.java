/*
 * Storage for one account that callers save, read back and clear.
 */
package br.com.solvovia.ifood.mvp.login.storage;

import com.miretec.webservice.model.account.Account;

public interface AccountStore {
    void saveAccount(Account account);
    Account getAccount();
    void clear();
}
