/*
 * Runs when a card is chosen in the dialog that EditCardClickListener opens, and reaches the
 * activity and order through that listener's owner. It shows the chosen card with the description
 * of the first payment's option. It then stores the card on the first payment of the OrderStore
 * order, remembers it on the activity, and submits that stored order.
 */
package br.com.solvovia.ifood.presentation;

import br.com.solvovia.ifood.presentation.dialog.CreditCardSelectionListener;
import br.com.solvovia.ifood.session.OrderStore;

import com.miretec.webservice.model.order.CreditCardOrder;
import com.miretec.webservice.model.order.Order;

class CreditCardSelectListener implements CreditCardSelectionListener {
    final EditCardClickListener owner;

    CreditCardSelectListener(EditCardClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCreditCardSelected(CreditCardOrder card) {
        // Each link in the chain is null-checked, so the card is displayed only when a description
        // exists. Without one, display is skipped but the card is still saved and submitted.
        if (this.owner.owner.order.getPayment() != null && (this.owner.owner.order.getPayment().get(0)) != null && this.owner.owner.order.getPayment().get(0).getPaymentOption() != null && this.owner.owner.order.getPayment().get(0).getPaymentOption().getDescription() != null) {
            this.owner.owner.activity.showSelectedCard(card, this.owner.owner.order.getPayment().get(0).getPaymentOption().getDescription());
        }

        // The card is written into the OrderStore order, and that same stored order is the one
        // submitted below.
        OrderStore.getInstance().getOrder().getPayment().get(0).setCreditCardOrder(card);
        Order order = OrderStore.getInstance().getOrder();
        this.owner.owner.activity.selectedCreditCard = card;
        this.owner.owner.activity.submitOrder(order);
    }
}
