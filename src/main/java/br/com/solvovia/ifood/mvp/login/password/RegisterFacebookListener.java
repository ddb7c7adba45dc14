/*
 * Handles the Facebook login outcome for the registration screen. A login that yields an e-mail
 * shows progress and starts a RegisterFacebookTask with the e-mail, name and session token, while
 * cancel and error are only tracked.
 */
package br.com.solvovia.ifood.mvp.login.password;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.login.auth.LoginListener;

class RegisterFacebookListener implements LoginListener {

  final RegisterPresenter presenter;

  RegisterFacebookListener(RegisterPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onLoggedIn(String sessionToken, String email, String name) {
    // A login without an e-mail starts nothing and leaves the screen as it was.
    if (email != null) {
      presenter.view.showProgress();
      presenter.taskRunner.execute(
          new RegisterFacebookTask(presenter, email, name, LoginType.LOGIN_FACEBOOK,
              sessionToken));
    }
  }

  @Override public void onCancelled() {
    TrackingManager.trackFacebookLoginCancel();
  }

  @Override public void onError(String error) {
    TrackingManager.trackFacebookLoginFailure();
  }
}
