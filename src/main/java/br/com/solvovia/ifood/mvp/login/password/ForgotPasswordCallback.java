/*
 * Task that asks the repository to send a password reset for one e-mail and updates
 * ForgotPasswordPresenter's view with the outcome. Both outcomes hide the loading indicator shown
 * by sendPasswordReset.
 */
package br.com.solvovia.ifood.mvp.login.password;

import br.com.solvovia.ifood.mvp.async.TaskCallback;
import br.com.solvovia.ifood.mvp.core.exceptions.ServiceException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;

class ForgotPasswordCallback implements TaskCallback{

    final ForgotPasswordPresenter owner;
    private final String email;

    @Override
    public Object call() throws ValidationException {
        // resetPassword returns null, which onSuccess casts back to Void; the value carries no
        // data.
        return resetPassword();
    }

    @Override
    public void onSuccess(Object result) {
        onResetDone((Void) result);
    }

    public ForgotPasswordCallback(ForgotPasswordPresenter owner, String email) {
        this.owner = owner;
        this.email = email;
    }

    public Void resetPassword() throws ValidationException {
        owner.repository.requestPasswordReset(this.email);

        return null;
    }

    @Override
    public void onError(ServiceException exception) {
        owner.view.hideLoading();
        // The exception message is shown to the user as it is.
        owner.view.showError(exception.getMessage());
    }

    public void onResetDone(Void result) {
        owner.view.hideLoading();
        owner.view.showEmailSent();
    }

}
