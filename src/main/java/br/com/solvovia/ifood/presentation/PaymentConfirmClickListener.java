/*
 * Confirms the PayPal payment on PreviewPaymentActivity. It sets the order's first payment to the
 * PayPal type's first option, then either reuses a stored token or starts a fresh PayPal checkout.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.FormatUtils;

class PaymentConfirmClickListener implements View.OnClickListener {

    final PreviewPaymentActivity activity;

    PaymentConfirmClickListener(final PreviewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OrderStore.getInstance().getOrder().getPayment().get(0).setPaymentOption(
                activity.paypalPaymentType.getPaymentOptions().get(0));

        // Preferences live in one file per account, named from FormatUtils.md5Hash of the account
        // email; PaymentTokenCallback writes to the same file.
        final SharedPreferences preferences =
                activity.getSharedPreferences(FormatUtils.md5Hash(activity
                        .getIfoodApplication().getAccount().getEmail()), Context.MODE_PRIVATE);

        // With a stored token, the card is requested only when PayPal is not already selected;
        // otherwise the click does nothing more.
        if (preferences.contains("ifood.gateway.payment_token")) {
            if (activity.selectedPaymentType != activity.paypalPaymentType) {
                activity.requestEncryptedCard(
                        preferences.getString("ifood.gateway.payment_token", null),
                        preferences.getString("ifood.gateway.paypal_customer_email", null));
            }
        } else {
            activity.requestPaypalCheckout();
        }
    }

}
