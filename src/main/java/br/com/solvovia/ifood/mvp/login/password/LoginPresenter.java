/*
 * Drives the login screen. It checks e-mail and password input, runs login work as tasks on an
 * activity-bound runner, and routes results from the Facebook and phone login helpers back through
 * listener objects. The view, account facade, session saver and task runner are package-visible
 * because the listeners and tasks here read them to update the screen and store the logged-in
 * account. Each flow ends in the view, either as a finished login or as a register screen opened
 * with the data gathered.
 */
package br.com.solvovia.ifood.mvp.login.password;

import android.app.Activity;
import android.content.Intent;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.account.facade.AccountFacade;
import br.com.solvovia.ifood.mvp.async.ActivityTaskRunner;
import br.com.solvovia.ifood.mvp.device.AndroidIdProvider;
import br.com.solvovia.ifood.mvp.device.DeviceIdProvider;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.login.auth.AccountKitLogin;
import br.com.solvovia.ifood.mvp.login.auth.FacebookLogin;
import br.com.solvovia.ifood.mvp.login.auth.LoginSession;
import br.com.solvovia.ifood.mvp.login.view.LoginView;

public class LoginPresenter extends BasePresenter {

  final LoginView view;
  private final FacebookLogin facebookHelper;
  private final AccountKitLogin accountKitHelper;
  final AccountFacade service;
  final LoginSession accountSaver;
  final ActivityTaskRunner taskRunner;
  private final DeviceIdProvider session;

  /**
   * Builds the presenter from the application-level account facade and login session, plus helpers
   * bound to the given activity. The device id reader gets the application context rather than the
   * activity.
   */
  public static LoginPresenter create(Activity activity, LoginView view) {
    return new LoginPresenter(view, ActivityTaskRunner.of(activity),
        ApplicationModuleHolder.getAccountFacade(),
        new AndroidIdProvider(activity.getApplicationContext()),
        FacebookLogin.create(activity),
        AccountKitLogin.create(activity),
        ApplicationModuleHolder.getLoginSession());
  }

  private LoginPresenter(
      LoginView view,
      ActivityTaskRunner taskRunner,
      AccountFacade service,
      DeviceIdProvider session,
      FacebookLogin facebookHelper,
      AccountKitLogin accountKitHelper,
      LoginSession accountSaver) {
    this.view = view;
    this.service = service;
    this.session = session;
    this.taskRunner = taskRunner;
    this.facebookHelper = facebookHelper;
    this.accountKitHelper = accountKitHelper;
    this.accountSaver = accountSaver;
  }

  /**
   * Every activity result goes to both login helpers first, each with a new listener. Then request
   * codes 5 and 17 with RESULT_OK finish the login, and only code 5 passes true to the view.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    facebookHelper.handleActivityResult(requestCode, resultCode, data,
        new LoginFacebookListener(this));
    accountKitHelper.handleActivityResult(requestCode, resultCode, data,
        new LoginPhoneListener(this));
    if (requestCode == 5) {
      if (resultCode == Activity.RESULT_OK) {
        view.onLoginFinished(true);
      }
    } else if (requestCode == 17) {
      if (resultCode == Activity.RESULT_OK) {
        view.onLoginFinished(false);
      }
    }
  }

  @Override public void onStart() {
    super.onStart();
    TrackingManager.trackPage("Login");
  }

  public void startLogin() {
    // Opens registration with no pre-filled account, the plain LOGIN type and the device id as the
    // token.
    view.openRegister(null, LoginType.LOGIN, session.getDeviceId());
  }

  public void navigateToForgotPassword() {
    view.navigateToForgotPassword();
  }

  public void loginWithEmail(String email, String password) {
    // Progress is shown and the task started only when both fields pass. The device id is sent as
    // the token and no name is given.
    if (validateCredentials(email, password)) {
      view.showProgress(null);
      taskRunner.execute(
          new LoginTask(this, email, password, null, LoginType.LOGIN, session.getDeviceId()));
    }
  }

  public void loginWithAccountKit() {
    accountKitHelper.start();
  }

  public void loginWithFacebook() {
    facebookHelper.login();
  }

  private boolean validateCredentials(String email, String password) {
    // Checks both fields without stopping, so an empty e-mail and an empty password show both
    // errors at once. Whitespace-only input counts as empty, and both arguments must be non-null.
    boolean valid = true;

    if (email.trim().isEmpty()) {
      view.showEmailRequiredError();
      valid = false;
    }

    if (password.trim().isEmpty()) {
      view.showPasswordRequiredError();
      valid = false;
    }

    return valid;
  }
}
