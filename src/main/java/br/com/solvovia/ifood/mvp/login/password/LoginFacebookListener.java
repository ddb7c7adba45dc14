package br.com.solvovia.ifood.mvp.login.password;

import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.login.auth.LoginListener;

/**
 * Handles the Facebook login result on the login screen.
 */
class LoginFacebookListener implements LoginListener {

  final LoginPresenter presenter;

  LoginFacebookListener(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Unlike the register flow, email is not checked for null before the task starts, and the
   * password is null.
   */
  @Override public void onLoggedIn(String sessionToken, String email, String name) {
    presenter.view.showProgress(null);
    presenter.taskRunner.execute(
        new LoginTask(presenter, email, null, name, LoginType.LOGIN_FACEBOOK, sessionToken));
  }

  @Override public void onCancelled() {
    // TODO check if we want to show something to the user.
  }

  @Override public void onError(String error) {
    // TODO check if we want to show something to the user.
  }
}
