/*
 * Sends the completed sign-up form through the account facade's updateAccount, using the
 * presenter's current login type and origin token. A returned account is tracked, stored as the
 * session and closes the screen with a result. An exception hides progress and shows its message
 * in a warning dialog.
 */
package br.com.solvovia.ifood.mvp.login.password;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.async.TaskCallback;
import br.com.solvovia.ifood.mvp.core.exceptions.ServiceException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;

import com.miretec.webservice.model.account.Account;

class RegisterTask implements TaskCallback {

  final RegisterPresenter presenter;
  private final Account account;

  public RegisterTask(RegisterPresenter presenter, Account account) {
    this.presenter = presenter;
    this.account = account;
  }

  @Override public Object call() throws ValidationException {
    return registerAccount();
  }

  @Override public void onSuccess(Object result) {
    handleAccount((Account) result);
  }

  @Override public void onError(ServiceException caughtException) {
    presenter.view.hideProgress();
    presenter.view.showWarningDialog(caughtException.getMessage());
  }

  public Account registerAccount() throws ValidationException {
    // loginType and origin are read when the task runs, so values set by the Facebook or phone
    // task before the submit are the ones sent.
    return presenter.service.updateAccount(account, presenter.loginType, presenter.origin);
  }

  public void handleAccount(Account result) {
    if (result != null) {
      TrackingManager.trackSignupSuccess();
      presenter.accountSaver.login(IfoodApplication.getInstance(), result);
      presenter.view.hideProgress();
      presenter.view.finishWithResult();
    } else {
      // A null account without an exception only hides the progress and leaves the form open.
      presenter.view.hideProgress();
      com.d.a.a_2.a("Error (onSuccess with account null) registering account: " + account
          + " - loginType: " + presenter.loginType);
    }
  }
}
