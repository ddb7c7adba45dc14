package br.com.solvovia.ifood.presentation.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener used to process showcase layout animations.
 */
class ShowcaseShowListener implements Animation.AnimationListener
{
    /**
     * Showcase layout reference
     */
    final ShowcaseLayout layout;

    /**
     * Constructor
     *
     * @param layout Showcase layout
     */
    ShowcaseShowListener(ShowcaseLayout layout)
    {
        this.layout = layout;
    }

    /**
     * Called when animation starts.
     *
     * @param animation Animation
     */
    @Override
    public void onAnimationStart(Animation animation)
    {
        // Kept invisible while the show animation runs and made visible when it ends.
        layout.setVisibility(View.INVISIBLE);
    }

    /**
     * Called when animation ends.
     *
     * @param animation Animation
     */
    @Override
    public void onAnimationEnd(Animation animation)
    {
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Called when animation restarts.
     *
     * @param animation Animation
     */
    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
