/*
 * Runs a login through the account facade and turns its answer into the next screen. A returned
 * account is stored as the session and the login finishes, while no account opens registration
 * pre-filled with the e-mail and name this task holds. call makes the facade request, and
 * onSuccess or onError then update the presenter's view.
 */
package br.com.solvovia.ifood.mvp.login.password;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.async.TaskCallback;
import br.com.solvovia.ifood.mvp.core.exceptions.ServiceException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;

import com.miretec.webservice.model.account.Account;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class LoginTask implements TaskCallback {

  final LoginPresenter presenter;
  private final String email;
  private final String password;
  private final String name;
  private final LoginType loginType;
  private final String token;

  public LoginTask(LoginPresenter presenter, String email, String password, String name,
      LoginType loginType, String token) {
    this.presenter = presenter;
    this.email = email;
    this.password = password;
    this.name = name;
    this.token = token;
    this.loginType = loginType;
  }

  @Override public Object call() throws ValidationException {
    return loginAccount();
  }

  @Override public void onSuccess(Object result) {
    handleLoginResult((Account) result);
  }

  @Override public void onError(ServiceException caughtException) {
    TrackingManager.trackEmailLoginFailure();
    presenter.view.hideProgress();
    presenter.view.showError(caughtException.getMessage());
  }

  public Account loginAccount() throws ValidationException {
    return presenter.service.login(email, password, loginType, token);
  }

  public void handleLoginResult(Account result) {
    presenter.view.hideProgress();
    // A null account without an exception is not treated as an error. It leads to registration
    // instead of an error message.
    if (result != null) {
      TrackingManager.trackEmailLoginSuccess();
      presenter.accountSaver.login(IfoodApplication.getInstance(), result);
      presenter.view.onLoginFinished(false);
    } else {
      Account account = new Account();
      account.setEmail(email);
      account.setName(name);
      // Placeholder password for the account handed to the register screen
      try {
        account.setPassword(MessageDigest.getInstance("MD5").toString());
      } catch (NoSuchAlgorithmException e) {
        // Without MD5 support, the current time in milliseconds becomes the placeholder instead.
        account.setPassword(String.valueOf(System.currentTimeMillis()));
      }
      // Registration receives the same login type and token this task was built with.
      presenter.view.openRegister(account, loginType, token);
    }
  }
}
