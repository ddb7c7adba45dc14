/*
 * Action-expand listener for the search item of RestaurantMenuSearchActivity. Expanding proceeds
 * unchanged, and collapsing the item finishes the activity after its exit transition.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

class RestaurantMenuSearchCollapseListener implements MenuItemCompat.OnActionExpandListener {
    final RestaurantMenuSearchActivity activity;

    RestaurantMenuSearchCollapseListener(RestaurantMenuSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Do nothing
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // finishAfterTransition falls back to a plain finish where activity transitions are not
        // available, and returning true lets the collapse go ahead.
        ActivityCompat.finishAfterTransition(activity);
        return true;
    }
}
