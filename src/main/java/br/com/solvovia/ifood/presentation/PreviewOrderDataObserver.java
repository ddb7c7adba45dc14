/*
 * A DataSetObserver for PreviewOrderActivity. On each data change it refreshes the minimum-order
 * view, then shows the empty view when the activity's items list is empty and the order layout
 * otherwise.
 */
package br.com.solvovia.ifood.presentation;

import android.database.DataSetObserver;
import android.view.View;

class PreviewOrderDataObserver extends DataSetObserver {

    final PreviewOrderActivity activity;

    PreviewOrderDataObserver(final PreviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.updateMinimumOrderView();

        // This checks activity.items rather than the observed data, so the two must agree for the
        // right view to show.
        if (activity.items.size() > 0) {
            activity.emptyView.setVisibility(View.GONE);
            activity.orderLayout.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.orderLayout.setVisibility(View.GONE);
        }
    }

}
