package br.com.solvovia.ifood.presentation.view;

import android.view.View;

/**
 * Callback for the retry button.
 */
class OrderStatusRetryListener implements View.OnClickListener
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
    OrderStatusRetryListener(CardOrderStatus owner)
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
        // Same action as the refresh button: stop the animation, then report the order at the
        // marker position.
        owner.stopRouteAnimation();
        owner.statusListener.onOrderSelectedAt(owner.order, owner.driverMarker.getPosition());
    }
}
