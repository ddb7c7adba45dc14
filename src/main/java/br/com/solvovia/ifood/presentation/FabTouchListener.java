/*
 * Gives the floating button press feedback by switching its colour as touches start and end.
 */
package br.com.solvovia.ifood.presentation;

import android.view.MotionEvent;
import android.view.View;

import com.alakarte.movel.R;

class FabTouchListener implements View.OnTouchListener {
    final CategoryDetailsPrivateLabelActivity activity;

    FabTouchListener(final CategoryDetailsPrivateLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down sets the pressed colour; up and a cancelled gesture restore it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.fab.setColor(activity.getResources().getColor(R.color.fab_pressed));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.fab.setColor(activity.getResources().getColor(R.color.colorPrimary));
        }

        // Returns false so the touch is not consumed and the view's own handling, including its
        // click, still runs.
        return false;
    }
}
