/*
 * Opens the menu item for the tapped row, taken from the activity's adapter by position, passing
 * false as openItem's second argument.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;
import android.widget.AdapterView;

import com.miretec.webservice.model.menu.ItemMenu;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryDetailsPrivateLabelActivity activity;

    ItemClickListener(final CategoryDetailsPrivateLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ItemMenu item = (ItemMenu) activity.adapter.getItem(position);
        // A row whose adapter item is null is ignored.
        if (item == null) return;
        activity.openItem(item, false);
    }
}
