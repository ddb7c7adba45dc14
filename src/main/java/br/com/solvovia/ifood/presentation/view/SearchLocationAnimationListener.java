package br.com.solvovia.ifood.presentation.view;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alakarte.movel.R;

/**
 * Animation listener for the location.
 */
class SearchLocationAnimationListener implements Animation.AnimationListener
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
    SearchLocationAnimationListener(CardSearchingInitial owner)
    {
        this.owner = owner;
    }

    /**
     * Received when animation ends
     *
     * @param animation Animation
     */
    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The earth rotation starts only after the first location animation ends.
        Animation earthAnimation = AnimationUtils.loadAnimation(owner.getContext(), R.anim.search_location_earth_rotation);
        owner.mCardSearchingLocationEarth.startAnimation(earthAnimation);
    }

    /**
     * Received when animation starts
     *
     * @param animation Animation
     */
    @Override
    public void onAnimationStart(Animation animation) { }

    /**
     * Received when animation repeats
     *
     * @param animation Animation
     */
    @Override
    public void onAnimationRepeat(Animation animation) { }
}
