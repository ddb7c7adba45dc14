package br.com.solvovia.ifood.presentation.view;

/**
 * Task used to refresh the state of the view.
 */
class OrderStatusUpdateTask implements Runnable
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
    OrderStatusUpdateTask(CardOrderStatus owner)
    {
        this.owner = owner;
    }

    /**
     * The runnable method
     */
    @Override
    public void run()
    {
        // Applies status codes first, then restarts the timers.
        owner.applyStatusCodes();
        owner.startTimers();
    }
}
