package br.com.solvovia.ifood.presentation.view;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.miretec.webservice.model.order.Order;

/**
 * Callback for the cancel order dialog.
 */
class OrderCancelDialogCallback implements MaterialDialog.SingleButtonCallback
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
    public void onClick(MaterialDialog dialog, DialogAction which)
    {
        // Confirming the cancel dialog hands the order to onOrderEdit; the clicked button is not
        // checked.
        owner.onOrderEdit(order);
    }
}
