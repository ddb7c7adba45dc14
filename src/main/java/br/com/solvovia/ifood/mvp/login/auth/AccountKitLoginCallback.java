/*
 * Receives the account that Account Kit loads after a successful phone login and reports it
 * through the listener held by the AccountKitLogin that created this callback.
 */
package br.com.solvovia.ifood.mvp.login.auth;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.PhoneNumber;

class AccountKitLoginCallback implements AccountKitCallback<Account>{

    final AccountKitLogin loginFlow;

    AccountKitLoginCallback(AccountKitLogin loginFlow) {
        this.loginFlow = loginFlow;
    }

    @Override
    public void onSuccess(Account account) {
        onAccountLoaded(account);
    }

    public void onAccountLoaded(final Account account) {
        final AccessToken token = AccountKit.getCurrentAccessToken();
        final PhoneNumber number = account.getPhoneNumber();
        // The phone number is passed in the email argument and the name is null.
        loginFlow.listener.onLoggedIn(token.getToken(), number.getPhoneNumber().toString(), null);
    }

    @Override
    public void onError(final AccountKitError error) {

        // A null error is reported as a cancellation rather than as an error.
        if (error == null) {
            loginFlow.listener.onCancelled();
        } else {
            loginFlow.listener.onError(error.getUserFacingMessage());
        }
    }
}
