package br.com.solvovia.ifood.presentation.view;

import android.content.Intent;
import android.view.View;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.presentation.PreviousOrdersActivity;

/**
 * Callback for the 'More' button.
 */
class PreviousOrdersMoreClickListener implements View.OnClickListener
{
    /**
     * Parent reference
     */
    final CardPreviousOrders owner;

    /**
     * Constructor
     *
     * @param owner Parent reference
     */
    PreviousOrdersMoreClickListener(CardPreviousOrders owner)
    {
        this.owner = owner;
    }

    /**
     * Triggers the action related to the pressing of the 'More' button.
     *
     * @param v View
     */
    @Override
    public void onClick(View v)
    {
        TrackingManager.trackEvent("MeuiFood", "Pdds", "Mais");
        Intent i = new Intent(owner.getContext(), PreviousOrdersActivity.class);
        // Marks that the activity was opened from the user area.
        i.putExtra("fromUserArea", true);
        // Uses the card's own context to start the activity.
        owner.getContext().startActivity(i);
    }
}
