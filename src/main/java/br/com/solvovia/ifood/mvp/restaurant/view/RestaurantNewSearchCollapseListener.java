/*
 * Action-expand listener for the search item of RestaurantNewSearchActivity. Expanding proceeds as
 * normal, and collapsing the item finishes the activity after its exit transition.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

class RestaurantNewSearchCollapseListener implements MenuItemCompat.OnActionExpandListener {
    final RestaurantNewSearchActivity activity;

    RestaurantNewSearchCollapseListener(RestaurantNewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Do nothing
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Where activity transitions are not available, ActivityCompat simply finishes the
        // activity. Returning true lets the collapse itself go ahead.
        ActivityCompat.finishAfterTransition(activity);
        return true;
    }
}
