package br.com.solvovia.ifood.presentation.view;

import android.util.Log;

import java.util.TimerTask;

/**
 * Task to poll for an updated position of a driver.
 */
class PositionPollTask extends TimerTask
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
    PositionPollTask(CardOrderStatus owner)
    {
        this.owner = owner;
    }

    /**
     * Runnable code
     */
    @Override
    public void run()
    {
        // Position polling is skipped while a route is running, like the status poll.
        if(!owner.isRouteRunning())
        {
            Log.d(CardOrderStatus.TAG, "Running scheduled position task...");
            owner.fetchOrderDetails();
        }
    }
}
