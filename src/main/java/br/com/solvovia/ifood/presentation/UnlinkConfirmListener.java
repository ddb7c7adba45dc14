/*
 * Confirms the PayPal unlink started by PaypalUnlinkClickListener. It removes the stored payment
 * token and customer email from the account's preferences and resets the payment selection. It
 * then clears the first payment's additional parameters in the shared order and starts a new
 * PayPal checkout.
 */
package br.com.solvovia.ifood.presentation;

import android.content.SharedPreferences;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import br.com.solvovia.ifood.session.OrderStore;

class UnlinkConfirmListener implements MaterialDialog.SingleButtonCallback {

    final PaypalUnlinkClickListener outer;
    final SharedPreferences preferences;

    UnlinkConfirmListener(final PaypalUnlinkClickListener outer, final SharedPreferences preferences) {
        this.outer = outer;
        this.preferences = preferences;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.remove("ifood.gateway.payment_token");
        editor.remove("ifood.gateway.paypal_customer_email");
        editor.apply();
        outer.activity.resetPaymentSelection();

        // Clearing removes any payment token that PaymentTokenDecryptCallback put into the order.
        OrderStore.getInstance().getOrder().getPayment().get(0)
                .getAdditionalParameters().clear();
        outer.activity.requestPaypalCheckout();
    }

}
