/*
 * Task that fetches the account for the presenter's token and e-mail and stores it in
 * presenter.account, which changePassword then edits and saves. Both onCreate and sendResetEmail
 * run it.
 */
package br.com.solvovia.ifood.mvp.login.password;

import br.com.solvovia.ifood.mvp.async.TaskCallback;
import br.com.solvovia.ifood.mvp.core.exceptions.ServiceException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;

import com.miretec.webservice.model.account.Account;

class PasswordUpdateCallback implements TaskCallback{

    final ChangePasswordPresenter presenter;

    PasswordUpdateCallback(ChangePasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call() throws ValidationException {
        return fetchAccount();
    }

    @Override
    public void onSuccess(Object result) {
        storeAccount((Account) result);
    }

    public Account fetchAccount() throws ValidationException {
        // Token and e-mail come from the presenter's constructor; the second argument is always
        // null here.
        return presenter.repository.fetchAccount(presenter.token, null, presenter.email);
    }

    @Override
    public void onError(ServiceException exception) {
        presenter.view.hideLoading();
        // A failed fetch offers to fetch again; cancelling it closes the screen, since there is no
        // account to change.
        presenter.view.showSendError();
    }

    public void storeAccount(Account result) {
        presenter.view.hideLoading();
        // Until this runs, presenter.account is null, so a changePassword call made before it has
        // no account to edit.
        presenter.account = result;
    }

}
