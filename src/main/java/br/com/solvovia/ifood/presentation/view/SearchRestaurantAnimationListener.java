package br.com.solvovia.ifood.presentation.view;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alakarte.movel.R;

/**
 * Animation listener for the restaurant.
 */
class SearchRestaurantAnimationListener implements Animation.AnimationListener
{
    /**
     * Parent reference
     */
    final CardSearchingInitial owner;

    /**
     * Constructor
     *
     * @param owner Parent reference
     */
    SearchRestaurantAnimationListener(CardSearchingInitial owner)
    {
        this.owner = owner;
    }

    /**
     * Received when animation starts
     *
     * @param animation Animation
     */
    @Override
    public void onAnimationStart(Animation animation) { }

    /**
     * Received when animation ends
     *
     * @param animation Animation
     */
    @Override
    public void onAnimationEnd(Animation animation)
    {
        Animation restaurantAnimation = AnimationUtils.loadAnimation(owner.getContext(), R.anim.search_restaurant_start);
        owner.mCardSearchingRestaurantsContainer.startAnimation(restaurantAnimation);
        // Restaurant start and location end animations run together, then the pins are shown.
        Animation earthAnimation = AnimationUtils.loadAnimation(owner.getContext(), R.anim.search_location_end);
        owner.mCardSearchingLocationContainer.startAnimation(earthAnimation);
        owner.showRestaurantPins();
    }

    /**
     * Received when animation repeats
     *
     * @param animation Animation
     */
    @Override
    public void onAnimationRepeat(Animation animation) { }
}
