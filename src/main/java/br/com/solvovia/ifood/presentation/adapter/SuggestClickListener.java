/*
 * Footer click handler that starts the restaurant suggestion screen from the adapter's context,
 * passing no extras.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.content.Intent;
import android.view.View;

import br.com.solvovia.ifood.presentation.SuggestRestaurantActivity;

class SuggestClickListener implements View.OnClickListener {
	
	final RestaurantListAdapter adapter;

	SuggestClickListener(RestaurantListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, SuggestRestaurantActivity.class);
		adapter.context.startActivity(intent);
	}
}
