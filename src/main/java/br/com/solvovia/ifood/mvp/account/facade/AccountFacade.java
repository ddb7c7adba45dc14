/*
 * Account operations for callers above the data layer. They match AccountDataSource one to one,
 * but every failure is reported as ValidationException.
 */
package br.com.solvovia.ifood.mvp.account.facade;

import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;

import com.miretec.webservice.model.account.Account;

public interface AccountFacade {

    Account login(String username, String password, LoginType loginType, String loginToken) throws ValidationException;

    Account updateAccount(Account account, LoginType loginType, String type) throws ValidationException;

    void requestPasswordReset(String email) throws ValidationException;

    String requestUserLogin(String token, LoginType loginType, String type) throws ValidationException;

    /**
     * These parameters reach AccountDataSource.fetchAccount in this order, as email, password and
     * login type.
     */
    Account fetchAccount(String email, String id, String email1) throws ValidationException;

    void saveAccount(Account account) throws ValidationException;
}
