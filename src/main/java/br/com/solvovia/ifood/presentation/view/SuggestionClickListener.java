package br.com.solvovia.ifood.presentation.view;

import android.view.View;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.RestaurantItem;

import com.miretec.webservice.model.restaurant.Restaurant;

/**
 * Callback for the restaurant suggestion.
 */
class SuggestionClickListener implements View.OnClickListener
{
    /**
     * Parent reference
     */
    final CardSuggestion owner;

    /**
     * Instance of the restaurant selected.
     */
    final Restaurant restaurant;

    /**
     * Constructor
     *
     * @param owner Parent reference
     * @param restaurant Instance of the restaurant selected
     */
    SuggestionClickListener(CardSuggestion owner, Restaurant restaurant)
    {
        this.owner = owner;
        this.restaurant = restaurant;
    }

    /**
     * Received when the callback is clicked.
     *
     * @param v View
     */
    @Override
    public void onClick(View v)
    {
        // The position is always 0 for the suggested restaurant.
        TrackingManager.trackEvent("MeuiFood", "Sugerido", String.valueOf(0));
        owner.tracker.trackProductClick(
                "MeuiFood",
                new RestaurantItem(
                        restaurant,
                        "Restaurantes Sugeridos",
                        0
                ),
                restaurant.getLocale());

        // Tracking happens before the restaurant is selected.
        owner.openRestaurant(restaurant);
    }
}
