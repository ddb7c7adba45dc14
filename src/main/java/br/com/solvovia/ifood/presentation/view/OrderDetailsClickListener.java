package br.com.solvovia.ifood.presentation.view;

import android.view.View;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;

import com.miretec.webservice.model.order.Order;

/**
 * Callback for the options menu button.
 */
class OrderDetailsClickListener implements View.OnClickListener
{
    /**
     * Owner instance
     */
    final CardPreviousOrders owner;

    /**
     * Order instance
     */
    final Order order;

    /**
     * Constructor
     *
     * @param owner Owner instance
     * @param order Order instance
     */
    OrderDetailsClickListener(CardPreviousOrders owner, Order order)
    {
        this.owner = owner;
        this.order = order;
    }

    /**
     * Received when user presses the options button.
     *
     * @param v View
     */
    @Override
    public void onClick(View v)
    {

        // The view tag is logged as the event label; a null tag becomes the text "null".
        TrackingManager.trackEvent("MeuiFood", "Pdds", String.valueOf(v.getTag()));
        owner.showOrderOptionsDialog(order);
    }
}
