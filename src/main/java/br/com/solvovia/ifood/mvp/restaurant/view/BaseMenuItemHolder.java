/*
 * Base view holder for the restaurant menu list. It keeps the adapter that built it and offers
 * empty bind hooks, so a subclass overrides only the hook for the row kind it shows.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.ItemMenu;

abstract class BaseMenuItemHolder extends RecyclerView.ViewHolder {
	/**
	 * This is the adapter that created the holder, whatever the field name says.
	 */
	final RestaurantMenuAdapter presenter;
	
	public BaseMenuItemHolder(RestaurantMenuAdapter adapter, View itemView) {
		super(itemView);
		
		this.presenter = adapter;
	}
	
	public void bindCategory(CategoryMenu category, boolean expanded, boolean lastInSection) {}
	public void bind(CategoryMenu category, ItemMenu item, boolean firstInSection, int position) {}
}
