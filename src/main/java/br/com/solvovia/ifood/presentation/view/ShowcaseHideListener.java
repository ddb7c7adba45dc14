package br.com.solvovia.ifood.presentation.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener used to process showcase layout animations.
 */
class ShowcaseHideListener implements Animation.AnimationListener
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
    ShowcaseHideListener(ShowcaseLayout layout)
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
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Called when animation ends.
     *
     * @param animation Animation
     */
    @Override
    public void onAnimationEnd(Animation animation)
    {
        // GONE removes the layout from the layout pass after hiding.
        layout.setVisibility(View.GONE);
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
