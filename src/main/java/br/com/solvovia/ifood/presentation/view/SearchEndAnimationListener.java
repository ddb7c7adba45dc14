package br.com.solvovia.ifood.presentation.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener.
 */
class SearchEndAnimationListener implements Animation.AnimationListener
{
    /**
     * Parent reference
     */
    final SearchRestaurantEndAnimationListener owner;

    /**
     * Constructor
     *
     * @param owner Parent reference
     */
    SearchEndAnimationListener(SearchRestaurantEndAnimationListener owner)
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
        // Hides the card only once the end animation is over.
        owner.owner.setVisibility(View.GONE);
    }

    /**
     * Received when animation repeats
     *
     * @param animation Animation
     */
    @Override
    public void onAnimationRepeat(Animation animation) { }
}
