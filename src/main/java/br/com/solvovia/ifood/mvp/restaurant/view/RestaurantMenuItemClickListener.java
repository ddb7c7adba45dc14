/*
 * Click handler for one menu item row. It keeps the item and the position that were current at
 * bind time and passes the tap through the holder's adapter to that adapter's controller.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.view.View;

import com.miretec.webservice.model.menu.ItemMenu;

class RestaurantMenuItemClickListener implements View.OnClickListener {
	final RestaurantMenuItemHolder holder;
	final ItemMenu item;
	final int position;
	
	RestaurantMenuItemClickListener(RestaurantMenuItemHolder holder, ItemMenu item, int position) {
		this.holder = holder;
		this.item = item;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// The position is the one captured when the row was bound, not one looked up again at
		// click time.
		holder.controller.controller.onItemClicked(item, position);
	}
}
