package br.com.solvovia.ifood.presentation.view;

/**
 * Delayed start of the status polling after the pending status shown right after payment.
 */
class StatusPollTaskRunner implements Runnable
{
    /**
     * Parent reference
     */
    final CardOrderStatus owner;

    StatusPollTaskRunner(CardOrderStatus owner)
    {
        this.owner = owner;
    }

    /**
     * The status timer's first run fetches the order at once, then it repeats.
     */
    @Override
    public void run()
    {
        owner.startTimers();
    }
}
