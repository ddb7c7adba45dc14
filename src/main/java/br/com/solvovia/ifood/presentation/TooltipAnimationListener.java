/*
 * Sets the evaluation screen's tooltip to GONE when the animation it listens to ends, which
 * removes the tooltip from layout rather than just hiding it. Start and repeat events do nothing.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;
import android.view.animation.Animation;

class TooltipAnimationListener implements android.view.animation.Animation.AnimationListener {
    final EvaluationOrderActivity activity;

    TooltipAnimationListener(final EvaluationOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        activity.tooltip.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
}
