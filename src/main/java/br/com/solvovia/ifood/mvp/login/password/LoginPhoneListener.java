/*
 * Receives the outcome of a phone-number login for LoginPresenter. A successful login that carries
 * a phone starts a PhoneLoginTask on the presenter's task runner, a cancel is tracked, and an
 * error is ignored.
 */
package br.com.solvovia.ifood.mvp.login.password;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.login.auth.LoginListener;

class LoginPhoneListener implements LoginListener {

  final LoginPresenter presenter;

  LoginPhoneListener(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onLoggedIn(String sessionToken, String phone, String accountId) {
    // A login reported without a phone number starts no task and shows nothing.
    if (phone != null) {
      presenter.taskRunner.execute(
          new PhoneLoginTask(presenter, phone, LoginType.LOGIN_ACCOUNTKIT_PHONE,
              sessionToken));
    }
  }

  @Override public void onCancelled() {
    TrackingManager.trackAccountKitLoginCancel();
  }

  @Override public void onError(String error) {
    // TODO check if we want to show something to the user.
  }
}
