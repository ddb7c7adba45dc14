package br.com.solvovia.ifood.presentation;

import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.alakarte.movel.R;

/** Handles touch color changes for FAB */
class FabTouchColorListener implements View.OnTouchListener {

	final RestaurantDetailsActivity activity;

	FabTouchColorListener( RestaurantDetailsActivity activity ) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch( View v, MotionEvent event ) {
		// DOWN sets the pressed color; UP and a cancelled gesture (ACTION_CANCEL) restore the
		// normal color.
		if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
			activity.categoryFab.setColor( ContextCompat.getColor( activity,
					R.color.fab_pressed ) );
		} else if ( event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL ) {
			activity.categoryFab.setColor( ContextCompat.getColor( activity,
					R.color.colorPrimary ) );
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
