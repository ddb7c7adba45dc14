package br.com.solvovia.ifood.presentation;

import android.app.Activity;
import android.content.Intent;

import br.com.solvovia.ifood.creditcard.CreditCardStore;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.CreditCardOrder;
import com.miretec.webservice.request.ResponseHandler;
import com.miretec.webservice.util.JsonParser;

/**
 * Card encryption key for the new card: the card, without its security code, is saved in the
 * encrypted card store and returned to the caller, with its security code, under "credit-card".
 */
class CreditCardCvvCallback extends ResponseHandler {
    final CreditCardSubmitListener listener;
    final CreditCardOrder card;

    CreditCardCvvCallback(CreditCardSubmitListener listener, CreditCardOrder card) {
        this.listener = listener;
        this.card = card;
    }

    @Override
    public void onResponse(JSONResponse response) {
        if (response != null && "00".equals(response.getCode())) {
            String key = JsonParser.parseObject("value", String.class, response.getData());
            AddCreditCardActivity activity = this.listener.activity;
            this.card.setCvv(null);
            new CreditCardStore().saveCard(this.card, key);
            this.card.setCvv(activity.mCreditCardCvc.getText().toString());

            Intent result = new Intent();
            result.putExtra("credit-card", this.card);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }
    }
}
