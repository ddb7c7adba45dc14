package br.com.solvovia.ifood.presentation.view;

/**
 * UI runnable for updating the UI
 */
class StatusUpdateRunnable implements Runnable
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
    StatusUpdateRunnable(CardOrderStatus owner)
    {
        this.owner = owner;
    }

    /**
     * Runnable method
     */
    @Override
    public void run()
    {
        // Only shows the evaluation dialog.
        owner.showEvaluationDialog();
    }
}
