package br.com.solvovia.ifood.presentation;

import android.view.View;
import android.widget.AdapterView;

import com.miretec.webservice.model.menu.ItemMenu;

/**
 * Row of the menu search results: a dish opens its item screen; category header rows are skipped.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MenuSearchPrivateLabelActivity activity;

    MenuItemClickListener(MenuSearchPrivateLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ItemMenu item = this.activity.categoryAdapter.getMenuItem(position);
        // A header row maps to an empty item without a code.
        if (item != null && item.getCode() != null) {
            this.activity.openItem(item, false);
        }
    }
}
