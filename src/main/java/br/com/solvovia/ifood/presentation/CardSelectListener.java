/*
 * Handles a tap on a card row. In remove mode it asks the user to confirm removing that card.
 * Otherwise it selects the card, saves it as last used and returns it to the caller.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import br.com.solvovia.ifood.presentation.adapter.ItemMode;
import br.com.solvovia.ifood.creditcard.CreditCardStore;

import com.miretec.webservice.model.order.CreditCardOrder;

class CardSelectListener implements AdapterView.OnItemClickListener {
    final CardManagerActivity activity;

    CardSelectListener(final CardManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's mode decides what a tap means; any mode other than ITEM_REMOVE selects the
        // card.
        if (activity.adapter.getMode().equals(ItemMode.ITEM_REMOVE)) {
            CreditCardOrder order = activity.adapter.getOrder(position);
            activity.confirmRemoveCard(order);
        } else {
            activity.creditCard = activity.adapter.getOrder(position);
            new CreditCardStore().saveLastUsedCard(activity.creditCard);
            Intent returnIntent = new Intent();
            // The caller reads the chosen card from the "credit-card" extra of the RESULT_OK
            // intent.
            returnIntent.putExtra("credit-card", activity.creditCard);
            activity.setResult(Activity.RESULT_OK, returnIntent);
            activity.finish();
        }
    }
}
