/*
 * Recolours the activity's cart fab while it is touched: fab_pressed on ACTION_DOWN, and
 * colorPrimary again on ACTION_UP or ACTION_CANCEL. Any other action, such as a move, leaves the
 * colour as it is.
 */
package br.com.solvovia.ifood.presentation;

import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.alakarte.movel.R;

/**
 * Pressed colour of the private-label cart button; the touch still reaches the click handling.
 */
class PrivateLabelFabTouchListener implements View.OnTouchListener {
    final MainPrivateLabelActivity activity;

    PrivateLabelFabTouchListener(MainPrivateLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.fab.setColor(ContextCompat.getColor(this.activity, R.color.fab_pressed));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Restoring on CANCEL as well means a touch taken over by a parent view does not leave
            // the button looking pressed.
            this.activity.fab.setColor(ContextCompat.getColor(this.activity, R.color.colorPrimary));
        }
        return false;
    }
}
