/*
 * Click handler fixed to one menu item; on click it hands that item to the callback held by the
 * holder's menu adapter.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;

import com.miretec.webservice.model.menu.ItemMenu;

class MenuItemClickListener implements View.OnClickListener {
	
	
	final MenuItemViewHolder holder;
	final ItemMenu menuItem;

	MenuItemClickListener(MenuItemViewHolder holder, ItemMenu menuItem) {
		this.holder = holder;
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View view) {
		holder.menuAdapter.callback.bindItem(menuItem);
	}

}
