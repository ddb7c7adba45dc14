package br.com.solvovia.ifood.presentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

/**
 * Search field of the menu search: collapsing it closes the screen, with its exit transition.
 */
class SearchExpandListener implements MenuItemCompat.OnActionExpandListener {
    final MenuSearchPrivateLabelActivity activity;

    SearchExpandListener(MenuSearchPrivateLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        ActivityCompat.finishAfterTransition(this.activity);
        return true;
    }
}
