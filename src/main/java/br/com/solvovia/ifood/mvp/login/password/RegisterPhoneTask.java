/*
 * Requests a phone login from the registration screen and acts on the returned code. A non-empty
 * code opens the e-mail confirmation screen, while a null or empty one pre-fills the sign-up form
 * with the phone. In the pre-fill case the presenter's login type and token are replaced, so the
 * later RegisterTask submits with them. Progress is hidden on every outcome.
 */
package br.com.solvovia.ifood.mvp.login.password;

import br.com.solvovia.ifood.mvp.account.data.LoginType;
import br.com.solvovia.ifood.mvp.async.TaskCallback;
import br.com.solvovia.ifood.mvp.core.exceptions.ServiceException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;

import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.model.account.Phone;

import java.util.ArrayList;
import java.util.List;

class RegisterPhoneTask implements TaskCallback {

  final RegisterPresenter presenter;
  private final String phoneDigits;
  private final LoginType loginType;
  private final String token;

  public RegisterPhoneTask(RegisterPresenter presenter, String phoneDigits, LoginType loginType,
      String token) {
    this.presenter = presenter;
    this.phoneDigits = phoneDigits;
    this.loginType = loginType;
    this.token = token;
  }

  @Override public Object call() throws ValidationException {
    return registerPhone();
  }

  @Override public void onSuccess(Object result) {
    handlePhone((String) result);
  }

  @Override public void onError(ServiceException caughtException) {
    presenter.view.hideProgress();
    presenter.view.showWarningDialog(caughtException.getMessage());
  }

  public String registerPhone() throws ValidationException {
    return presenter.service.requestUserLogin(phoneDigits, loginType, token);
  }

  public void handlePhone(String verificationCode) {
    presenter.view.hideProgress();
    // Unlike PhoneLoginTask, the code is not trimmed here, so a code of only spaces goes to the
    // confirmation screen.
    if (verificationCode == null || verificationCode.isEmpty()) {
      Account account = new Account();
      List<Phone> phoneList = new ArrayList<Phone>();
      Phone phone = new Phone();
      // First two digits are the area code
      phone.setAreaCode(Integer.valueOf(phoneDigits.substring(0, 2)));
      // "21912345678" gives area code 21 and number 912345678. Non-digit input or fewer than two
      // characters makes parsing throw, and a leading zero in the number is lost.
      phone.setPhone(Long.valueOf(phoneDigits.substring(2)));
      phoneList.add(phone);
      account.setPhones(phoneList);
      // The sign-up goes on with this login's type and token in place of a password.
      presenter.loginType = loginType;
      presenter.origin = token;
      presenter.fillForm(account);
    } else {
      presenter.view.openEmailConfirmation(verificationCode);
    }
  }
}
