/*
 * Asks the user whether to unlink the stored PayPal account on PreviewPaymentActivity. The dialog
 * shows the saved customer email. Confirming runs UnlinkConfirmListener with the account's
 * preferences; cancelling runs UnlinkDialogCancelListener.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.alakarte.movel.R;

import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.SafeDialog;

class PaypalUnlinkClickListener implements View.OnClickListener {

    final PreviewPaymentActivity activity;

    PaypalUnlinkClickListener(final PreviewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This is the same per-account file that PaymentTokenCallback writes, named from
        // FormatUtils.md5Hash of the account email.
        final SharedPreferences preferences = activity.getSharedPreferences(
                FormatUtils.md5Hash(activity.getIfoodApplication().getAccount().getEmail()),
                Context.MODE_PRIVATE);
        new SafeDialog(activity)
                .title(R.string.paypal_account)
                .content(String.format(activity.getString(R.string.dialog_message_paypal),
                        preferences.getString("ifood.gateway.paypal_customer_email", null)))
                .positiveText(R.string.unlink).onPositive(new UnlinkConfirmListener(this, preferences))
                .negativeText(R.string.cancel).onNegative(new UnlinkDialogCancelListener(this))
                .show();
    }

}
