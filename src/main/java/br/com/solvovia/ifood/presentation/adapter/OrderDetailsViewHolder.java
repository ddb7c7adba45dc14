/*
 * Common base for the order details holders; it keeps a reference to the adapter so
 * onBindViewHolder can take any of the three row kinds and cast by position.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OrderDetailsViewHolder
		extends RecyclerView.ViewHolder {
	final OrderDetailsAdapter adapter;

	public OrderDetailsViewHolder(OrderDetailsAdapter orderDetailsAdapter, View view) {
		super(view);
		this.adapter = orderDetailsAdapter;
	}
}
