package br.com.solvovia.ifood.presentation.view;

import android.view.View;

/**
 * Callback for the refresh button.
 */
class OrderStatusRefreshListener implements View.OnClickListener
{
    /**
     * Parent reference
     */
    final CardOrderStatus owner;

    /**
     * Constructor
     *
     * @param owner Parent reference
     */
    OrderStatusRefreshListener(CardOrderStatus owner)
    {
        this.owner = owner;
    }

    /**
     * Received when button is clicked.
     *
     * @param v View
     */
    @Override
    public void onClick(View v)
    {
        // Stops the route animation before reporting the order with the driver marker's current
        // position.
        owner.stopRouteAnimation();
        // Needs driverMarker to be non-null, or this throws.
        owner.statusListener.onOrderSelectedAt(owner.order, owner.driverMarker.getPosition());
    }
}
