/*
 * Holder for the restaurant list's footer row; it keeps the inflated view so the adapter can show
 * it and attach the suggest click.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FooterViewHolder extends RecyclerView.ViewHolder {
	
	final RestaurantListAdapter adapter; 
	View footerView;
	
	public FooterViewHolder(
			RestaurantListAdapter adapter, View view) {
		super(view);
		this.adapter = adapter; 
		footerView = view;
	}

}
