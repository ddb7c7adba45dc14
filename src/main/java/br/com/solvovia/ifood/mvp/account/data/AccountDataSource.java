/*
 * Account operations against the remote web service: login, profile update and save, password
 * reset, login lookup and account fetch. Each throws NetworkException when the call gets no
 * response or the server reports an error.
 */
package br.com.solvovia.ifood.mvp.account.data;

import br.com.solvovia.ifood.mvp.core.exceptions.NetworkException;

import com.miretec.webservice.model.account.Account;

public interface AccountDataSource {

    Account login(String username, String password, LoginType loginType, String loginToken) throws NetworkException;
    Account updateAccount(Account account, LoginType loginType, String type) throws NetworkException;
    void requestPasswordReset(String email) throws NetworkException;
    String requestUserLogin(String email, LoginType loginType, final String token) throws NetworkException;
    Account fetchAccount(String email, String loginPassword, String loginType) throws NetworkException;
    void saveAccount(Account account) throws NetworkException;

}
