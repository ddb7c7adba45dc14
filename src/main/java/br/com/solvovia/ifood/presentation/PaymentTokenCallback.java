/*
 * Takes the key requested by PaymentOrderCallback and uses it to encrypt the payment token from
 * the order's payment parameters. The Base64 result is stored with the PayPal customer email in
 * the account's preferences. It then marks PayPal as the selected payment on
 * PreviewPaymentActivity and shows that email.
 */
package br.com.solvovia.ifood.presentation;

import android.content.SharedPreferences;
import android.util.Base64;
import android.view.View;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;
import com.miretec.webservice.util.JsonParser;

import java.util.Map;

import br.com.solvovia.ifood.utils.AesCipher;
import br.com.solvovia.ifood.utils.FormatUtils;

class PaymentTokenCallback extends ResponseHandler {

    final PaymentOrderCallback outer;
    /**
     * The first payment's additional parameters; values are cast to String when read.
     */
    final Map additionalParameters;

    PaymentTokenCallback(final PaymentOrderCallback outer, final Map additionalParameters) {
        this.outer = outer;
        this.additionalParameters = additionalParameters;
    }

    @Override
    public void onResponse(final JSONResponse response) {
        try {
            // The key is the "value" field of the response data.
            final String encryptionKey = JsonParser.parseObject("value", String.class, response.getData());
            final byte[] encryptedToken = AesCipher.encrypt(encryptionKey,
                    (String) additionalParameters.get("ifood.gateway.payment_token"));
            // Base64 text lets the encrypted bytes be saved as a string preference, which
            // PaymentTokenDecryptCallback later decodes.
            final String encodedToken =
                    Base64.encodeToString(encryptedToken, Base64.DEFAULT);

            // Mode 0 is Context.MODE_PRIVATE; the file name matches the one that
            // PaymentConfirmClickListener and PaypalUnlinkClickListener read.
            final SharedPreferences preferences = outer.activity.getSharedPreferences(
                    FormatUtils.md5Hash(outer.activity.getIfoodApplication()
                            .getAccount().getEmail()), 0);
            final SharedPreferences.Editor editor = preferences.edit();

            editor.putString("ifood.gateway.payment_token", encodedToken);
            editor.putString("ifood.gateway.paypal_customer_email",
                    (String) additionalParameters.get("ifood.gateway.paypal_customer_email"));
            // apply() writes to disk asynchronously, while the in-memory values are visible at
            // once.
            editor.apply();

            // Any earlier selection is reset before PayPal is marked as chosen.
            outer.activity.resetPaymentSelection();

            outer.activity.mPaypalRadio.setChecked(true);
            outer.activity.mPaypalSubtitle.setText(
                    (String) additionalParameters.get("ifood.gateway.paypal_customer_email"));
            outer.activity.mPaypalSubtitle.setVisibility(View.VISIBLE);
            outer.activity.mPaypalChange.setVisibility(View.VISIBLE);
            outer.activity.selectedPaymentType = outer.activity.paypalPaymentType;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
