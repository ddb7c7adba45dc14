package br.com.solvovia.ifood.presentation.view;

import android.util.Log;

import java.util.TimerTask;

/**
 * Task to poll for an updated status of an order.
 */
class StatusPollTask extends TimerTask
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
    StatusPollTask(CardOrderStatus owner)
    {
        this.owner = owner;
    }

    /**
     * Runnable code
     */
    @Override
    public void run()
    {
        // Skips polling while a route runs, so the status is not fetched during route work.
        if(!owner.isRouteRunning())
        {
            Log.d(CardOrderStatus.TAG, "Running scheduled status task...");
            owner.fetchOrder();
        }
    }
}
