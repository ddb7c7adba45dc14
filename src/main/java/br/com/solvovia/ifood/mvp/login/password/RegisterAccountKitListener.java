/*
 * Handles the phone-number login outcome for the registration screen. A login with a phone shows
 * progress and starts a RegisterPhoneTask on the presenter's runner, while cancel and error are
 * only recorded as tracking events.
 */
package br.com.solvovia.ifood.mvp.login.password;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.login.auth.LoginListener;

class RegisterAccountKitListener implements LoginListener {

  final RegisterPresenter presenter;

  RegisterAccountKitListener(RegisterPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onLoggedIn(String sessionToken, String phone, String accountId) {
    // Without a phone number nothing happens and no progress is shown.
    if (phone != null) {
      presenter.view.showProgress();
      presenter.taskRunner.execute(
          new RegisterPhoneTask(presenter, phone, LoginType.LOGIN_ACCOUNTKIT_PHONE,
              sessionToken));
    }
  }

  @Override public void onCancelled() {
    TrackingManager.trackAccountKitLoginCancel();
  }

  @Override public void onError(String error) {
    TrackingManager.trackAccountKitLoginFailure();
  }
}
