/*
 * Drives the sign-up form. It fills the form from an account handed in or gathered by a Facebook
 * or phone login, validates the submitted account, and runs RegisterTask to send it. The loginType
 * and origin fields are shared state: they start from the creator's arguments,
 * RegisterFacebookTask and RegisterPhoneTask overwrite them before pre-filling the form, and
 * RegisterTask and validation read them. Login helpers report back through listeners built in
 * onActivityResult, and success ends with the view finishing with a result.
 */
package br.com.solvovia.ifood.mvp.login.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.account.facade.AccountFacade;
import br.com.solvovia.ifood.mvp.async.ActivityTaskRunner;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.login.auth.AccountKitLogin;
import br.com.solvovia.ifood.mvp.login.auth.FacebookLogin;
import br.com.solvovia.ifood.mvp.login.auth.LoginSession;
import br.com.solvovia.ifood.mvp.login.view.RegisterView;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.model.account.Phone;

import java.util.regex.Pattern;

public class RegisterPresenter extends BasePresenter {

  final RegisterView view;
  private final FacebookLogin facebookHelper;
  private final AccountKitLogin accountKitHelper;
  final AccountFacade service;
  final LoginSession accountSaver;
  /**
   * Token passed to updateAccount. The Facebook and phone tasks replace it with their login's
   * session token.
   */
  String origin;
  final ActivityTaskRunner taskRunner;
  /**
   * Decides whether the password checks run: only LOGIN requires them.
   */
  LoginType loginType;

  /**
   * Account given at creation, used only to pre-fill the form in onCreate. It may be null.
   */
  private final Account account;

  public static RegisterPresenter create(Activity activity, RegisterView view, Account account,
      LoginType loginType, String origin) {
    return new RegisterPresenter(view,
        ApplicationModuleHolder.getAccountFacade(),
        ActivityTaskRunner.of(activity),
        account, loginType, origin,
        FacebookLogin.create(activity),
        AccountKitLogin.create(activity),
        ApplicationModuleHolder.getLoginSession());
  }

  private RegisterPresenter(
      RegisterView view,
      AccountFacade service,
      ActivityTaskRunner taskRunner,
      Account account,
      LoginType loginType,
      String origin,
      FacebookLogin facebookHelper,
      AccountKitLogin accountKitHelper,
      LoginSession accountSaver) {
    this.view = view;
    this.service = service;
    this.taskRunner = taskRunner;
    this.account = account;
    this.loginType = loginType;
    this.origin = origin;
    this.facebookHelper = facebookHelper;
    this.accountKitHelper = accountKitHelper;
    this.accountSaver = accountSaver;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without an account the form is not pre-filled, and its password fields are not hidden here.
    if (account != null) {
      fillForm(account);
    }
  }

  @Override public void onStart() {
    super.onStart();
    TrackingManager.trackPage("Cadastro");
  }

  /**
   * Hides the password fields and copies the e-mail, the name and only the first phone into the
   * view, skipping any that are null. Area code and number are shown as their decimal text.
   */
  void fillForm(Account account) {
    view.hidePasswordFields();
    view.showPreFilledInfo();
    if (account.getEmail() != null) {
      view.setEmailText(account.getEmail());
    }
    if (account.getName() != null) {
      view.setNameText(account.getName());
    }
    if (account.getPhones() != null && !account.getPhones().isEmpty()) {
      Phone phone = account.getPhones().get(0);
      view.setPhoneCodeText(phone.getAreaCode().toString());
      view.setPhoneText(phone.getPhone().toString());
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    facebookHelper.handleActivityResult(requestCode, resultCode, data,
        new RegisterFacebookListener(this));
    accountKitHelper.handleActivityResult(requestCode, resultCode, data,
        new RegisterAccountKitListener(this));
    // Request code 17 with RESULT_OK closes this screen with a result. Other codes only reach the
    // login helpers above.
    if (requestCode == 17) {
      if (resultCode == Activity.RESULT_OK) {
        view.finishWithResult();
      }
    }
  }

  public void register(Account account) {
    if (validateAccount(account)) {
      view.showProgress();
      taskRunner.execute(new RegisterTask(this, account));
    }
  }

  public void loginWithFacebook() {
    facebookHelper.login();
  }

  public void loginWithAccountKit() {
    accountKitHelper.start();
  }

  /**
   * Checks stop at the first failing field, so only one error is shown at a time. Order: name,
   * email, area code, phone, password, terms. The password is checked for an e-mail sign-up only:
   * with an external login its fields are hidden and the login's token stands in for it.
   */
  private boolean validateAccount(Account account) {
    boolean valid = true;

    // The account must have a non-null name, a non-null e-mail and at least one phone, and a LOGIN
    // sign-up also needs a non-null password, or these checks throw.
    if (account.getName().trim().isEmpty()) {
      view.showNameError();
      valid = false;
    } else if (account.getEmail().trim().isEmpty()) {
      view.showEmailError(R.string.error_fieldrequired);
      valid = false;
    } else if (!Patterns.EMAIL_ADDRESS.matcher(account.getEmail()).matches()) {
      view.showEmailError(R.string.error_invalidemail);
      valid = false;
    } else if (account.getPhones().get(0).getAreaCode() == null) {
      view.showPhoneCodeError(R.string.register_error_fill);
      valid = false;
    } else if (!Pattern.matches("^[1-9]{2}$",
        account.getPhones().get(0).getAreaCode().toString())) {
      // The area code must be exactly two digits from 1 to 9. For example, 11 and 21 pass, 10
      // fails because of its zero, and 5 fails for having one digit.
      view.showPhoneCodeError(R.string.register_error_invalid);
      valid = false;
    } else if (account.getPhones().get(0).getPhone() == null) {
      view.showPhoneError(R.string.error_fieldrequired);
      valid = false;
    } else if (!Pattern.matches("^9?[0-9]{4}-?[0-9]{4}$",
        account.getPhones().get(0).getPhone().toString())) {
      // The number is checked as Long text, so it never has a hyphen or leading zero. For example,
      // 987654321 and 87654321 pass, while 7654321 fails for having only seven digits.
      view.showPhoneError(R.string.error_fieldnumberinvalid);
      valid = false;
    } else if (loginType == LoginType.LOGIN && account.getPassword().isEmpty()) {
      view.showPasswordError(R.string.error_fieldrequired);
      valid = false;
    } else if (loginType == LoginType.LOGIN && account.getPassword().length() < 6) {
      // Passwords shorter than six characters fail: "abcde" is rejected and "abcdef" passes.
      view.showPasswordError(R.string.register_error_password_field);
      valid = false;
    } else if (loginType == LoginType.LOGIN && !account.getPassword().equals(view.getPasswordConfirmation())) {
      view.showPasswordError(R.string.register_error_repeat_password_field);
      valid = false;
    } else if (!view.isTermsChecked()) {
      view.showToast(R.string.register_terms_error);
      valid = false;
    }

    return valid;
  }
}
