/*
 * Implements AccountDataSource by running the matching SessionManager web-service request and
 * checking the JSONResponse. A null response becomes a NetworkException with the localized
 * connection-error text, and a code other than "00" becomes one with the server's message. Calls
 * that return a value also reject a null data payload, then parse one named entry out of it with
 * JsonParser. A successful login or update also stores the login type through SessionManager.
 */
package br.com.solvovia.ifood.mvp.account.data;

import android.content.Context;
import android.content.res.Resources;

import br.com.solvovia.ifood.agent.SessionManager;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.login.auth.LoginSession;
import br.com.solvovia.ifood.mvp.core.exceptions.NetworkException;

import com.alakarte.movel.R;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Account;

public class AccountDataSourceImpl implements AccountDataSource {

    /**
     * Used only for the connection-error message.
     */
    private final Resources resources;
    private final SessionManager webService;
    private final LoginSession sessionManager;

    public AccountDataSourceImpl(Context context) {
        this.resources = context.getResources();
        this.webService = SessionManager.getInstance(context);
        this.sessionManager = ApplicationModuleHolder.getLoginSession();
    }

    @Override
    public Account login(String email, String loginPassword, LoginType loginType, String token) throws NetworkException {
        // toString and name give the same text for these enum constants, e.g. LOGIN_FACEBOOK.
        JSONResponse response = webService.login(email, loginPassword, loginType.toString(), token).runAndHandle();

        if (response == null) {
            throw new NetworkException(resources.getString(R.string.splash_error_message_connection_error));
        }

        // A "00" response without data still fails, with whatever message the server sent.
        if (response.getData() == null || !response.getCode().equals("00")) {
            String errorMessage = response.getMessage();
            throw new NetworkException(errorMessage);
        }
        // The login type is stored only after a successful login, so a failed attempt keeps the
        // previous type.
        saveLoginType(loginType);

        // The account is the "account" entry of the data payload.
        return JsonParser.parseObject("account", Account.class, response.getData());
    }

    @Override
    public Account updateAccount(Account account, LoginType loginType, String token) throws NetworkException {
        JSONResponse response = webService.updateAccount(account, loginType.name(), token).runAndHandle();

        if (response == null) {
            throw new NetworkException(resources.getString(R.string.splash_error_message_connection_error));
        }

        if (response.getData() == null || !response.getCode().equals("00")) {
            String errorMessage = response.getMessage();
            throw new NetworkException(errorMessage);
        }
        saveLoginType(loginType);
        // Returns the account passed in. The server's data is only checked for presence and is
        // never parsed.
        return account;
    }

    @Override
    public void requestPasswordReset(String email) throws NetworkException {
        JSONResponse response = webService.requestPasswordReset(email).runAndHandle();

        if (response == null) {
            throw new NetworkException(resources.getString(R.string.splash_error_message_connection_error));
        }

        // No payload is expected here, so only the code is checked.
        if (!response.getCode().equals("00")) {
            String errorMessage = response.getMessage();
            throw new NetworkException(errorMessage);
        }
    }

    @Override
    public String requestUserLogin(String token, LoginType loginType, final String type) throws NetworkException {
        JSONResponse response = webService.requestUserLogin(token, loginType.name(), type).runAndHandle();

        if (response == null) {
            throw new NetworkException(resources.getString(R.string.splash_error_message_connection_error));
        }

        if (response.getData() == null || !response.getCode().equals("00")) {
            String errorMessage = response.getMessage();
            throw new NetworkException(errorMessage);
        }

        // The result is the "userLogin" entry of the data payload, read as a string.
        return JsonParser.parseObject("userLogin", String.class, response.getData());
    }

    @Override
    public Account fetchAccount(String email, String loginPassword, String loginType) throws NetworkException {
        JSONResponse response = webService.fetchAccount(email, loginPassword, loginType).runAndHandle();

        if (response == null) {
            throw new NetworkException(resources.getString(R.string.splash_error_message_connection_error));
        }

        if (response.getData() == null || !response.getCode().equals("00")) {
            String errorMessage = response.getMessage();
            throw new NetworkException(errorMessage);
        }

        return JsonParser.parseObject("account", Account.class, response.getData());
    }

    @Override
    public void saveAccount(Account account) throws NetworkException {
        JSONResponse response = webService.saveAccount(account).runAndHandle();

        if (response == null) {
            throw new NetworkException(resources.getString(R.string.splash_error_message_connection_error));
        }

        // As with requestPasswordReset, success depends on the code alone.
        if (!response.getCode().equals("00")) {
            String errorMessage = response.getMessage();
            throw new NetworkException(errorMessage);
        }
    }

    /**
     * Persists the constant's name, e.g. "LOGIN_ACCOUNTKIT_PHONE". The method is public, so
     * callers can also store a type without making a request.
     */
    public void saveLoginType(LoginType loginType) {
        webService.saveLoginType(loginType.name());
    }
}
