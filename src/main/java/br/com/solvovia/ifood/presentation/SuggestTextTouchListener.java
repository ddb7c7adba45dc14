/*
 * Touch listener that turns the load-more text black while pressed and back to the primary color
 * on release.
 */
package br.com.solvovia.ifood.presentation;

import android.view.MotionEvent;
import android.view.View;

import com.alakarte.movel.R;

/** Handles touch color changes for load more */
class SuggestTextTouchListener implements View.OnTouchListener {

	final SuggestRestaurantActivity activity;

	SuggestTextTouchListener( SuggestRestaurantActivity activity ) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch( View view, MotionEvent motionEvent ) {
		if ( motionEvent.getAction() == MotionEvent.ACTION_DOWN ) {
			activity.loadMoreText.setTextColor( activity.getResources().getColor(
					R.color.black ) );
		} else if ( motionEvent.getAction() == MotionEvent.ACTION_UP ) {
			activity.loadMoreText.setTextColor( activity.getResources().getColor(
					R.color.colorPrimary ) );
		}
		// Returning false leaves the event unconsumed, so the view's click handling still runs.
		return false;
	}
}
