/*
 * Task that saves the presenter's fetched account, which changePassword has already given the new
 * password, and reports the result on the change-password view.
 */
package br.com.solvovia.ifood.mvp.login.password;

import br.com.solvovia.ifood.mvp.async.TaskCallback;
import br.com.solvovia.ifood.mvp.core.exceptions.ServiceException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;

class PasswordSaveCallback implements TaskCallback{

    final ChangePasswordPresenter presenter;

    PasswordSaveCallback(ChangePasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call() throws ValidationException {
        return updatePassword();
    }

    @Override
    public void onSuccess(Object result) {
        onPasswordUpdated((Void) result);
    }

    public Void updatePassword() throws ValidationException {
        // Saves the whole account object, so the password change rides on the account fetched
        // earlier.
        presenter.repository.saveAccount(presenter.account);
        return null;
    }

    @Override
    public void onError(ServiceException exception) {
        presenter.view.hideLoading();
        // On failure the screen stays open with the exception message shown as a warning.
        presenter.view.showWarning(exception.getMessage());
    }

    public void onPasswordUpdated(Void result) {
        presenter.view.showSendSuccess();
    }

}
