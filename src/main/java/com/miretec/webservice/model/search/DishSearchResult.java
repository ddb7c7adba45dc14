/*
 * SearchResult subtype that adds the ItemMenu of the dish that matched, while the inherited
 * restaurant field holds that dish's restaurant.
 */
package com.miretec.webservice.model.search;

import com.miretec.webservice.model.menu.ItemMenu;

public class DishSearchResult extends SearchResult {

	private static final long serialVersionUID = 1L;

	private ItemMenu itemMenu;

	public ItemMenu getItemMenu() {
		return itemMenu;
	}

	public void setItemMenu(ItemMenu itemMenu) {
		this.itemMenu = itemMenu;
	}
}
