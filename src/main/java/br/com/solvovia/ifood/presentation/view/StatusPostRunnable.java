package br.com.solvovia.ifood.presentation.view;

/**
 * Runnable to apply status codes on the UI thread.
 */
class StatusPostRunnable implements Runnable
{
    /**
     * Parent reference
     */
    final StatusResponseRunnable parent;

    /**
     * Constructor
     *
     * @param parent Parent reference
     */
    StatusPostRunnable(StatusResponseRunnable parent)
    {
        this.parent = parent;
    }

    /**
     * Runnable method
     */
    @Override
    public void run()
    {
        // Runs on the thread behind mainHandler.
        parent.handler.owner.applyStatusCodes();
    }
}
