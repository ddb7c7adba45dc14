/*
 * Fills the card manager from locally stored cards once the server returns the key they are read
 * with. It then hides the loader and tracks how many cards were listed. A failed response, or one
 * that arrives after the activity has begun finishing, changes nothing.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.creditcard.CreditCardStore;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;
import com.miretec.webservice.util.JsonParser;

class CardListResponseCallback extends ResponseHandler {
    final CardManagerActivity activity;

    CardListResponseCallback(final CardManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONResponse response) {
        if (response != null && response.getCode().equals("00")) {
            if (activity.isFinishing()) return;
            // The "value" field is the key that CreditCardStore uses to read the stored cards.
            String ccKey = JsonParser.parseObject("value", String.class, response.getData());

            CreditCardStore store = new CreditCardStore();
            activity.cards = store.getCards(ccKey);
            activity.adapter.setOrders(activity.cards, activity.creditCard);
            activity.mLoading.setVisibility(View.GONE);
            if (activity.cards != null && !activity.cards.isEmpty()) {
                // The count is reported as a string; a null or empty list reports "0".
                TrackingManager.trackCardListOpened(String.valueOf(activity.cards.size()));
            } else {
                TrackingManager.trackCardListOpened("0");
            }
        }
    }
}
