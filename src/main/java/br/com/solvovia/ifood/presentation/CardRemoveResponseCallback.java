/*
 * After the server confirms a removal, deletes the card from local storage using the returned key
 * and reloads the list. If the removed card was the selected one, the last remaining card becomes
 * the selection. When no cards remain, the manager closes with RESULT_OK and no data. A failed
 * response, or one that arrives while the activity is finishing, is ignored.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Activity;
import android.view.View;

import br.com.solvovia.ifood.creditcard.CreditCardStore;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.CreditCardOrder;
import com.miretec.webservice.request.ResponseHandler;
import com.miretec.webservice.util.JsonParser;

class CardRemoveResponseCallback extends ResponseHandler {
    final CardManagerActivity activity;
    final CreditCardOrder order;

    CardRemoveResponseCallback(final CardManagerActivity activity, final CreditCardOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onResponse(JSONResponse response) {
        if (response != null && response.getCode().equals("00")) {
            if (activity.isFinishing()) return;
            String ccKey = JsonParser.parseObject("value", String.class, response.getData());
            CreditCardStore store = new CreditCardStore();
            store.removeCard(order, ccKey);
            activity.cards = store.getCards(ccKey);

            if (activity.cards.size() > 0) {
                CreditCardOrder lastCard = activity.cards.get(activity.cards.size() - 1);

                // verifica se o cartão removido era o selecionado
                // se for, colocar ultimo item da lista como selecionado
                if (activity.creditCard != null &&
                        activity.creditCard.getCodeIfood().equals(order.getCodeIfood()) &&
                        activity.creditCard.getNumber().equals(order.getNumber())) {
                    // For example, with cards A, B and C and B selected, removing B leaves A and C
                    // and selects C.
                    activity.creditCard = lastCard;
                }

                activity.adapter.setOrders(activity.cards, null);
            } else {
                // No result intent is sent, so the caller receives an OK without a card.
                activity.setResult(Activity.RESULT_OK, null);
                activity.finish();
            }

            // The loader is hidden on both paths, including after finish has been called.
            activity.mLoading.setVisibility(View.GONE);
        }
    }
}
