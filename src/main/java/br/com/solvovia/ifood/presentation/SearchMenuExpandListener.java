/*
 * Expand listener for the search action item: expanding is always allowed, and collapsing the
 * search view closes the whole search screen.
 */
package br.com.solvovia.ifood.presentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

/** Handle search expand events for Search action bar item */
class SearchMenuExpandListener implements MenuItemCompat.OnActionExpandListener {

	final RestaurantSearchActivity activity;

	SearchMenuExpandListener( RestaurantSearchActivity activity ) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemActionExpand( MenuItem menuItem ) {
		return true;
	}

	@Override
	public boolean onMenuItemActionCollapse( MenuItem menuItem ) {
		// finishAfterTransition runs the exit transition where the platform supports it and a
		// plain finish otherwise.
		ActivityCompat.finishAfterTransition( activity );
		return true;
	}
}
