package br.com.solvovia.ifood.presentation.view;

import android.view.View;

/**
 * Callback for the order details button.
 */
class DetailsClickListener implements View.OnClickListener
{
    /**
     * Parent reference
     */
    final CardOrderStatus owner;

    DetailsClickListener(CardOrderStatus owner)
    {
        this.owner = owner;
    }

    /**
     * Reports the card's order to the listener set in setOrders.
     */
    @Override
    public void onClick(View v)
    {
        owner.statusListener.onOrderSelected(owner.order);
    }
}
