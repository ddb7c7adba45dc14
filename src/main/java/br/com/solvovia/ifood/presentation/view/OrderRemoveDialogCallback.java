package br.com.solvovia.ifood.presentation.view;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.miretec.webservice.model.order.Order;

/**
 * Callback for the remove dialog.
 */
class OrderRemoveDialogCallback implements MaterialDialog.SingleButtonCallback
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
    OrderRemoveDialogCallback(CardPreviousOrders owner, Order order)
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
        // Repeats the order whatever button was clicked.
        owner.onOrderRepeat(order);
    }
}
