/*
 * Grid click listener that turns a clicked position into a restaurant through the activity's
 * resultsAdapter and hands it to onRestaurantSelected.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;
import android.widget.AdapterView;

import com.miretec.webservice.model.restaurant.Restaurant;

/** Handles item click on grid */
class PrivateLabelItemClickListener implements AdapterView.OnItemClickListener {

	final SearchToGoPrivateLabelActivity activity;

	PrivateLabelItemClickListener( SearchToGoPrivateLabelActivity activity ) {
		this.activity = activity;
	}

	@Override public void onItemClick( AdapterView<?> adapterView, View view, int i, long l ) {
		// The position indexes the adapter's current items; the row id is not used.
		Restaurant restaurant = activity.resultsAdapter.getItem( i );
		activity.onRestaurantSelected( restaurant );
	}
}
