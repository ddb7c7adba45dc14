/*
 * Delegates each account operation unchanged to the injected AccountDataSource and returns its
 * result. Every NetworkException is rethrown as a ValidationException with the same message, so
 * callers see connection-error text and server messages through one exception type.
 */
package br.com.solvovia.ifood.mvp.account.facade;

import br.com.solvovia.ifood.mvp.account.data.AccountDataSource;
import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.core.exceptions.NetworkException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;

import com.miretec.webservice.model.account.Account;

public class AccountFacadeImpl implements AccountFacade {

    /**
     * Set once in the constructor; every method calls through it, so it must not be null.
     */
    private AccountDataSource dataSource;

    public AccountFacadeImpl(AccountDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Account login(String username, String password, LoginType loginType, String loginToken) throws ValidationException {
        try {
            return dataSource.login(username, password, loginType, loginToken);
        } catch (NetworkException e) {
            // Only the message is carried over. The NetworkException isn't attached as the cause,
            // so its stack trace ends here, and every method below follows the same pattern.
            throw new ValidationException(e.getMessage());
        }
    }

    @Override
    public String requestUserLogin(String email, LoginType loginType, final String token) throws ValidationException {
        try {
            return dataSource.requestUserLogin(email, loginType, token);
        } catch (NetworkException e) {
            throw new ValidationException(e.getMessage());
        }
    }

    @Override
    public Account updateAccount(Account account, LoginType loginType, String token) throws ValidationException {
        try {
            // Returns whatever the data source returns, which for AccountDataSourceImpl is the
            // account passed in.
            return dataSource.updateAccount(account, loginType, token);
        } catch (NetworkException e) {
            throw new ValidationException(e.getMessage());
        }
    }

    @Override
    public void requestPasswordReset(String email) throws ValidationException {
        try {
            dataSource.requestPasswordReset(email);
        } catch (NetworkException e) {
            throw new ValidationException(e.getMessage());
        }
    }

    @Override
    public Account fetchAccount(String email, String loginPassword, String loginType) throws ValidationException {
        try {
            // No argument checks are made here; a ValidationException comes only from a failed
            // data-source call.
            return dataSource.fetchAccount(email, loginPassword, loginType);
        } catch (NetworkException e) {
            throw new ValidationException(e.getMessage());
        }
    }

    @Override
    public void saveAccount(Account account) throws ValidationException {
        try {
            dataSource.saveAccount(account);
        } catch (NetworkException e) {
            throw new ValidationException(e.getMessage());
        }
    }
}
