/*
 * Callbacks for a tap on a menu category or on a menu item; the item callback also carries the
 * item's list position.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.ItemMenu;

public interface MenuItemListener {
	void onCategoryClicked(CategoryMenu category);
	void onItemClicked(ItemMenu item, int position);
}
