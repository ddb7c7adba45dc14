package br.com.solvovia.ifood.presentation.view;

import android.content.Intent;

import br.com.solvovia.ifood.presentation.PreviewOrderActivity;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.OrderStore;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.miretec.webservice.model.order.Order;

/**
 * Callback for the dialog with order information.
 */
class PreviewOrderDialogCallback implements MaterialDialog.SingleButtonCallback
{
    /**
     * Parent reference
     */
    final CardPreviousOrders owner;

    /**
     * Order selected.
     */
    final Order order;

    /**
     * Whether to fetch the order details instead of opening the preview.
     */
    final Boolean finishAfter;

    /**
     * Constructor
     *
     * @param owner Parent reference
     * @param order Order selected
     * @param finishAfter Whether to fetch the order details instead of opening the preview
     */
    PreviewOrderDialogCallback(CardPreviousOrders owner, Order order, Boolean finishAfter)
    {
        this.owner = owner;
        this.order = order;
        this.finishAfter = finishAfter;
    }

    /**
     * Runs the intents to edit the order.
     *
     * @param dialog Dialog
     * @param which  Button
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which)
    {
        // The order and its address are stored before either branch runs.
        OrderStore.getInstance().setOrder(order);
        AddressStore.getInstance().saveAddress(order.getAddress(), true);
        // Unboxing a null finishAfter throws here.
        if(finishAfter)
        {
            owner.fetchOrderDetails();
        }
        else
        {
            owner.getContext().startActivity(new Intent(owner.getContext(), PreviewOrderActivity.class));
        }
    }
}
