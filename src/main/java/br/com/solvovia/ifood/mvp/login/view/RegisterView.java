/*
 * Contract the registration presenter drives: prefill setters that also lock their field,
 * per-field errors given as string resource ids, progress, dialogs and navigation, plus
 * getPasswordConfirmation and isTermsChecked for state the built Account does not carry.
 */
package br.com.solvovia.ifood.mvp.login.view;

public interface RegisterView {

    void hidePasswordFields();

    void showToast(int message);

    void openEmailConfirmation(String phoneCode);

    void showPreFilledInfo();

    void showEmailError(int error);

    void finishWithResult();

    void setEmailText(String email);

    void showPhoneCodeError(int error);

    void setPhoneCodeText(String areaCode);

    void showProgress();

    void showPhoneError(int error);

    void setPhoneText(String phone);

    void hideProgress();

    void showPasswordError(int error);

    void showNameError();

    void showWarningDialog(String error);

    String getPasswordConfirmation();

    boolean isTermsChecked();

    void setNameText(String name);
}
