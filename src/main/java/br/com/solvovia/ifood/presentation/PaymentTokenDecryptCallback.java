/*
 * Uses an encryption key from the response to decrypt a stored, Base64-encoded payment token, then
 * marks PayPal as the selected payment on PreviewPaymentActivity with the given email. The
 * decrypted text replaces the payment token in the first payment's parameters of the shared order,
 * reversing what PaymentTokenCallback saved.
 */
package br.com.solvovia.ifood.presentation;

import android.util.Base64;
import android.view.View;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.request.ResponseHandler;
import com.miretec.webservice.util.JsonParser;

import java.util.Map;

import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.utils.AesCipher;

class PaymentTokenDecryptCallback extends ResponseHandler {

    final PreviewPaymentActivity activity;
    final String token;
    final String paypalEmail;

    PaymentTokenDecryptCallback(final PreviewPaymentActivity activity,
                                final String token,
                                final String paypalEmail) {
        this.activity = activity;
        this.token = token;
        this.paypalEmail = paypalEmail;
    }

    @Override
    public void onResponse(final JSONResponse response) {
        try {
            final String encryptionKey = JsonParser.parseObject("value", String.class, response.getData());
            // The token must be the Base64 text written by PaymentTokenCallback; decoding it
            // yields the encrypted bytes.
            final byte[] decodedToken = Base64.decode(token, Base64.DEFAULT);
            final byte[] data = AesCipher.decrypt(encryptionKey, decodedToken);
            // The decrypted bytes are read as UTF-8 text.
            final String creditCard = new String(data, "UTF-8");

            activity.resetPaymentSelection();

            activity.mPaypalRadio.setChecked(true);
            activity.mPaypalSubtitle.setText(paypalEmail);
            activity.mPaypalSubtitle.setVisibility(View.VISIBLE);
            activity.mPaypalChange.setVisibility(View.VISIBLE);
            activity.selectedPaymentType = activity.paypalPaymentType;

            Order order = OrderStore.getInstance().getOrder();
            Map paymentData =
                    order.getPayment().get(0).getAdditionalParameters();
            // The order object from OrderStore is changed in place and then set back into the
            // store.
            paymentData.put("ifood.gateway.payment_token", creditCard);
            OrderStore.getInstance().setOrder(order);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
