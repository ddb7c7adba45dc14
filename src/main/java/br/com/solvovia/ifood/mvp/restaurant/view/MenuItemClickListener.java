/*
 * Passes the item of a tapped menu item row, captured at bind time, to the ItemClickListener held
 * by the row's adapter.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.view.View;

import com.miretec.webservice.model.menu.ItemMenu;

class MenuItemClickListener implements View.OnClickListener {
    final MenuItemViewHolder holder;
    final ItemMenu menu;

    MenuItemClickListener(MenuItemViewHolder holder, ItemMenu menu) {
        this.holder = holder;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.listener.onItemClick(menu);
    }
}
