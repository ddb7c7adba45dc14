package br.com.solvovia.ifood.presentation.view;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alakarte.movel.R;

/**
 * Animation listener that starts the restaurant end animation.
 */
class SearchRestaurantEndAnimationListener implements Animation.AnimationListener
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
    SearchRestaurantEndAnimationListener(CardSearchingInitial owner)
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
        Animation cardSearchingAnimationEnd = AnimationUtils.loadAnimation(owner.getContext(), R.anim.search_restaurant_end);
        // Hides the whole card through the chained end animation.
        owner.startAnimation(cardSearchingAnimationEnd);
        // The listener is set after startAnimation; it still works because the end callback fires
        // later.
        cardSearchingAnimationEnd.setAnimationListener(new SearchEndAnimationListener(this));
    }

    /**
     * Received when animation repeats
     *
     * @param animation Animation
     */
    @Override
    public void onAnimationRepeat(Animation animation) { }
}
