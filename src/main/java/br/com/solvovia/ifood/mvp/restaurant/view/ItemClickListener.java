/*
 * Callback that receives the menu item whose row was tapped.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import com.miretec.webservice.model.menu.ItemMenu;

public interface ItemClickListener {
    void onItemClick(ItemMenu itemMenu);
}
