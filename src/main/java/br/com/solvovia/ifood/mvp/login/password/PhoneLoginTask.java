/*
 * Asks the account facade to start a phone login and reacts to the code it returns. A non-blank
 * code is shown to the user as a verification code, while a missing or blank one opens
 * registration with the phone split into area code and number.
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

class PhoneLoginTask implements TaskCallback {

  final LoginPresenter presenter;
  private final String phoneDigits;
  private final LoginType loginType;
  private final String token;

  public PhoneLoginTask(LoginPresenter presenter, String phoneDigits, LoginType loginType,
      String token) {
    this.presenter = presenter;
    this.phoneDigits = phoneDigits;
    this.loginType = loginType;
    this.token = token;
  }

  @Override public Object call() throws ValidationException {
    return fetchPhoneAccount();
  }

  @Override public void onSuccess(Object result) {
    handlePhoneResult((String) result);
  }

  @Override public void onError(ServiceException caughtException) {
    presenter.view.showError(caughtException.getMessage());
  }

  public String fetchPhoneAccount() throws ValidationException {
    return presenter.service.requestUserLogin(phoneDigits, loginType, token);
  }

  public void handlePhoneResult(String verificationCode) {
    // A null, empty or whitespace-only code takes the registration branch.
    if (verificationCode == null || verificationCode.trim().isEmpty()) {
      Account account = new Account();
      List<Phone> phoneList = new ArrayList<>();
      Phone p = new Phone();
      // First two digits are the area code
      p.setAreaCode(Integer.valueOf(phoneDigits.substring(0, 2)));
      // With "11987654321" the area code becomes 11 and this number 987654321. Non-digit input, or
      // fewer than two characters, makes the parse throw, and a leading zero in the number is
      // lost.
      p.setPhone(Long.valueOf(phoneDigits.substring(2)));

      phoneList.add(p);

      account.setPhones(phoneList);
      presenter.view.openRegister(account, loginType, token);
    } else {
      presenter.view.showVerificationCode(verificationCode);
    }
  }
}
