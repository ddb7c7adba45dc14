package br.com.solvovia.ifood.presentation.view;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;
import com.miretec.webservice.model.order.Order;

/**
 * Callback for the cancel order dialog.
 */
class OrderCancelDialogCallback implements v
{

    /**
     * Owner
     */
    final CardPreviousOrders owner;

    /**
     * Order
     */
    final Order order;

    /**
     * Constructor
     *
     * @param owner Owner
     * @param order Order reference
     */
    OrderCancelDialogCallback(CardPreviousOrders owner, Order order)
    {
        this.owner = owner;
        this.order = order;
    }

    /**
     * Received when a button on the dialog is clicked.
     *
     * @param dialog Dialog
     * @param which  Button clicked
     */
    @Override
    public void a(h dialog, c which)
    {
        // Confirming the cancel dialog hands the order to onOrderEdit; the clicked button is not
        // checked.
        owner.onOrderEdit(order);
    }
}
