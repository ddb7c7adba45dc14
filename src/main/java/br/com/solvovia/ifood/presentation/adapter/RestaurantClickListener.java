/*
 * Click handler fixed to one restaurant and its list index; it forwards both to the adapter's
 * action listener, which is read at click time and skipped while null.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;

import com.miretec.webservice.model.restaurant.Restaurant;

class RestaurantClickListener implements View.OnClickListener {
	
	final RestaurantListAdapter adapter;
    final Restaurant restaurant;
	final int position;

	RestaurantClickListener(RestaurantListAdapter adapter, Restaurant restaurant, int position) {
		this.adapter = adapter;		
        this.restaurant = restaurant;
		this.position = position;
		
	}

	@Override
	public void onClick(View v) {
		if (adapter.actionListener != null) {
			adapter.actionListener.onRestaurantSelected(restaurant, position);
		}
	}

}
