/*
 * When the form is valid, turns the add-card form into a CreditCardOrder and picks the payment
 * option code whose card pattern matches the number. It then starts a configuration request whose
 * response callback receives that order. All card fields are read from the activity's inputs as
 * typed, and an invalid form makes this method do nothing.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import br.com.solvovia.ifood.session.OrderStore;

import com.miretec.webservice.model.order.CreditCardOrder;
import com.miretec.webservice.model.restaurant.PaymentOption;
import com.miretec.webservice.model.restaurant.PaymentType;
import com.miretec.webservice.request.BaseRequest;

class CreditCardSubmitListener implements View.OnClickListener {
    final AddCreditCardActivity activity;

    CreditCardSubmitListener(final AddCreditCardActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(final View view) {
        if (this.activity.isFormValid()) {
            final CreditCardOrder order = new CreditCardOrder();
            order.setNumber(activity.mCreditCardNumber.getText().toString());
            order.setHolderName(activity.mCreditCardHolderName.getText().toString());
            // The expiry is the month and year joined by a slash; for example, 07 and 25 give
            // 07/25.
            order.setExpireDate(activity.mCreditCardMonth.getText().toString() + "/" + activity.mCreditCardYear.getText().toString());
            order.setHolderDocument(activity.mCreditCardDocument.getText().toString());
            // The code of the order's online card option (type 1) whose pattern the number matches.
            for (PaymentType type : OrderStore.getInstance().getRestaurant().getPaymentTypes()) {
                for (PaymentOption option : type.getPaymentOptions()) {
                    // The null check keeps the first matching option, so later matches in the same
                    // or later payment types are skipped.
                    if ("1".equals(type.getCode()) && order.getCodeIfood() == null && order.getNumber().matches(option.getCreditCardRegex())) {
                        order.setCodeIfood(option.getCode());
                    }
                }
            }
            final BaseRequest request = this.activity.getAddressManager().requestConfiguration("ifood.android.cc.encrypt");
            request.setListener(new RequestHostCallback(this, request));
            // The order goes to the response callback, while the progress listener is built from
            // this listener and the request.
            request.setResponseListener(new CreditCardCvvCallback(this, order));
            request.start();
        }
    }
}
