/*
 * Callbacks the change password presenter drives: loading, the send button, the password field
 * error, warning, retry and success dialogs, and closing the screen.
 */
package br.com.solvovia.ifood.mvp.login.view;

public interface ChangePasswordView {

    void showLoading();

    void hideLoading();

    void enableSendButton();

    void disableSendButton();

    void showPasswordError(int resourceId);

    void showWarning(String message);

    void showSendError();

    void showSendSuccess();

    void closeScreen();
}
