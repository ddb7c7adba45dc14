/*
 * Tries a Facebook login from the registration screen using the e-mail and token. A returned
 * account becomes the session and closes the screen with a result, while no account pre-fills the
 * sign-up form with the name and e-mail. Both onSuccess and onError hide the progress that the
 * listener showed before starting this task.
 */
package br.com.solvovia.ifood.mvp.login.password;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.async.TaskCallback;
import br.com.solvovia.ifood.mvp.core.exceptions.ServiceException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;

import com.miretec.webservice.model.account.Account;

class RegisterFacebookTask implements TaskCallback {

  final RegisterPresenter presenter;
  private final String email;
  private final String name;
  private final LoginType loginType;
  private final String token;

  public RegisterFacebookTask(RegisterPresenter presenter, String email, String name,
      LoginType loginType, String token) {
    this.presenter = presenter;
    this.email = email;
    this.name = name;
    this.loginType = loginType;
    this.token = token;
  }

  @Override public Object call() throws ValidationException {
    return registerAccount();
  }

  @Override public void onSuccess(Object result) {
    handleAccount((Account) result);
  }

  @Override public void onError(ServiceException caughtException) {
    TrackingManager.trackFacebookLoginFailure();
    presenter.view.hideProgress();
    presenter.view.showWarningDialog(caughtException.getMessage());
  }

  public Account registerAccount() throws ValidationException {
    // The password argument is null, so only the e-mail, login type and token are passed.
    return presenter.service.login(email, null, loginType, token);
  }

  public void handleAccount(Account result) {
    presenter.view.hideProgress();
    if (result != null) {
      TrackingManager.trackFacebookLoginSuccess();
      presenter.accountSaver.login(IfoodApplication.getInstance(), result);
      presenter.view.finishWithResult();
    } else {
      Account account = new Account();
      account.setName(name);
      account.setEmail(email);
      // The sign-up goes on with this login's type and token in place of a password.
      presenter.loginType = loginType;
      presenter.origin = token;
      // RegisterTask later sends these presenter fields with the submitted form. With the Facebook
      // type, validateAccount skips the password checks, which matches the password fields that
      // fillForm hides.
      presenter.fillForm(account);
    }
  }
}
