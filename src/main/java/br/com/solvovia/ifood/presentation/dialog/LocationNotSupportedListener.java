/*
 * Receives LocationNotSupportedDialog's three button clicks; only the bottom one passes the
 * dialog's Address.
 */
package br.com.solvovia.ifood.presentation.dialog;

import com.miretec.webservice.model.account.Address;

public interface LocationNotSupportedListener {

    void onTopButtonClick();

    void onBottomButtonClick(Address address);

    void onMiddleButtonClick();
}
