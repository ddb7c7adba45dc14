/*
 * Forwards the delivery-fee response from calculateDeliveryTax to OrderHistoryAdapter.openPayment,
 * which checks the code and opens payment.
 */
package br.com.solvovia.ifood.presentation.adapter;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class PaymentResponseCallback extends ResponseHandler{
    final OrderHistoryAdapter adapter;

    PaymentResponseCallback(OrderHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(JSONResponse jsonResponse) {
        adapter.openPayment(jsonResponse);
    }
}
