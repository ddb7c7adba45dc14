/*
 * Logs the user out when the exit dialog is confirmed, then adjusts the current screen. Some
 * screens close, while the others refresh and close an open navigation drawer. The main screen
 * also moves from tab index 2 to the first tab and ends its loading state.
 */
package br.com.solvovia.ifood.presentation;

import android.support.v4.view.GravityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ExitDialogCallback implements MaterialDialog.SingleButtonCallback {
    final BaseActivity activity;

    ExitDialogCallback(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        activity.getIfoodApplication().logout(activity);
        // The screens listed here finish after logout instead of refreshing.
        if (activity instanceof EvaluationTabActivity || activity instanceof PreviousOrdersActivity
            || activity instanceof AddressListActivity) {
            activity.finish();
        } else {
            BaseActivity.refreshAfterLogout(activity);
            if (activity.drawerLayout != null
                && activity.drawerLayout.isDrawerOpen(GravityCompat.START))
                activity.drawerLayout.closeDrawers();

        }
        if (activity instanceof MainActivity) {
            final MainActivity mainAct = (MainActivity) activity;
            if (mainAct.getCurrentTabIndex() == 2)
                mainAct.goToFirstTab();
            mainAct.setLoading(false);
        }
	}
}
