/*
 * Shows or hides the dialog's top and bottom toolbar shadows as the option list scrolls, reading
 * the dialog's layout manager, adapter and shadow views directly.
 */
package br.com.solvovia.ifood.mvp.filter.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FilterScrollListener extends RecyclerView.OnScrollListener {

    final RestaurantsFilterOptionsDialog dialog;

    FilterScrollListener(final RestaurantsFilterOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The top shadow hides only when the first item is fully visible, meaning the list is at
        // its top.
        if (dialog.layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            dialog.topToolbarShadow.setVisibility(View.INVISIBLE);
        } else {
            dialog.topToolbarShadow.setVisibility(View.VISIBLE);
        }

        // With 5 items, the bottom shadow hides once position 4 is fully visible.
        if (dialog.layoutManager.findLastCompletelyVisibleItemPosition() == dialog.adapter.getItemCount() - 1) {
            dialog.bottomToolbarShadow.setVisibility(View.INVISIBLE);
        } else {
            dialog.bottomToolbarShadow.setVisibility(View.VISIBLE);
        }
    }
}
