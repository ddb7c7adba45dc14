/*
 * Handles the reply to a payment order request. On code "00" it parses the order and stores it in
 * OrderStore. It then either fetches an encryption key to save a returned payment token, or opens
 * PayPal checkout with the returned PayPal token.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.ResponseHandler;
import com.miretec.webservice.util.JsonParser;

import java.util.Map;

import br.com.solvovia.ifood.session.OrderStore;

class PaymentOrderCallback extends ResponseHandler {

    final PreviewPaymentActivity activity;

    PaymentOrderCallback(final PreviewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final JSONResponse response) {
        // A null response, null data or any other code is ignored without notice.
        if (response != null
                && response.getData() != null && response.getCode().equals("00")) {
            Order order = JsonParser.parseObject("order", Order.class, response.getData());
            if (order != null) {
                OrderStore.getInstance().setOrder(order);

                final Map<String, String> parameters =
                        order.getPayment().get(0).getAdditionalParameters();

                // The key request's callback, PaymentTokenCallback, reaches the activity through
                // this object and reads the token from these parameters.
                if (parameters.containsKey("ifood.gateway.payment_token")) {
                    BaseRequest request = activity.getAddressManager().requestConfig("ifood.android.cc.encrypt");
                    request.setResponseListener(new PaymentTokenCallback(this, parameters));
                    request.start();
                } else {
                    activity.openPaypalCheckout(parameters.get("ifood.gateway.paypal_token"));
                }
            }
        }
    }
}
