/*
 * Selects the tapped option in the item-options adapter, turning list positions into adapter
 * positions. With one header view, a tap at position 3 selects option 2.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;
import android.widget.AdapterView;

class ItemOptionClickListener implements AdapterView.OnItemClickListener {
    final ItemOptionActivity activity;

    ItemOptionClickListener(final ItemOptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Header rows are not options, so shift the position past them
        this.activity.optionsAdapter.selectOption(position - this.activity.listView.getHeaderViewsCount());
    }
}
