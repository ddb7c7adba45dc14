/*
 * Task that logs in with a phone number and an Account Kit access token through the account
 * facade. It then either opens the session and finishes the view, or records a failure. Each
 * outcome hides the loading indicator that PhoneLoginPresenter.onPhoneVerified showed.
 */
package br.com.solvovia.ifood.mvp.login.password;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.async.TaskCallback;
import br.com.solvovia.ifood.mvp.core.exceptions.ServiceException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;

import com.miretec.webservice.model.account.Account;

class PhoneConfirmationCallback implements TaskCallback{

    final PhoneLoginPresenter owner;
    private final String phone;
    private final String token;

    @Override
    public Object call() throws ValidationException {
        return loginWithAccountKit();
    }

    @Override
    public void onSuccess(Object result) {
        onLoginSuccess((Account) result);
    }

    public PhoneConfirmationCallback(PhoneLoginPresenter owner, String phone, String token) {
        this.owner = owner;
        this.phone = phone;
        this.token = token;
    }

    public Account loginWithAccountKit() throws ValidationException {
        // The second argument is null, and the token travels together with the Account Kit phone
        // login type.
        return owner.repository.login(phone, null,
                LoginType.LOGIN_ACCOUNTKIT_PHONE, token);
    }

    public void onLoginSuccess(Account account) {
        if (account != null) {
            TrackingManager.trackAccountKitLoginSuccess();
            // The application context is passed because the session call uses it for push tags and
            // SessionManager.
            owner.session.login(IfoodApplication.getContext(), account);

            owner.view.hideLoading();
            owner.view.finishWithResult();
        }
        else {
            // A null account counts as a failure: it is tracked and recorded, but the screen stays
            // open with no message shown.
            owner.view.hideLoading();

            TrackingManager.trackAccountKitLoginFailure();
            com.d.a.a_2.a("Error email confirmation (onSuccess with account null)");
        }
    }

    @Override
    public void onError(ServiceException exception) {
        owner.view.hideLoading();
        owner.view.showErrorMessage(exception.getMessage());
        TrackingManager.trackAccountKitLoginFailure();
    }

}
