/*
 * Background task that checks whether a save-address response lists any restaurants. If it does,
 * the task stores the address in OrderStore, finishes the search screen and opens MainActivity
 * with that address. Otherwise it posts a runnable to the UI thread that shows the
 * location-not-supported message.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;

import br.com.solvovia.ifood.session.OrderStore;

import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.util.List;

/** Checks whether the chosen address has restaurants */
class SearchAddressSaveRunnable implements Runnable {

	final SearchAddressSaveCallback owner;
	final JSONResponse response;

	SearchAddressSaveRunnable( SearchAddressSaveCallback owner, JSONResponse response ) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		// Code "00" marks success; getCode is called without a null check, so any non-null
		// response must carry a code.
		if( response != null && response.getCode().equals( "00" ) && response.getData() != null ) {
			List<Restaurant> restaurants = JsonParser.parseList( "list", Restaurant.class,
					response.getData() );
			if(restaurants != null && !restaurants.isEmpty()) {
				OrderStore.getInstance().setAddress( owner.address );
				owner.activity.finish();

				final Intent intent = new Intent( owner.activity, MainActivity.class );
				intent.putExtra( "address", owner.address );
				intent.putExtra( "retain_order", true );
				owner.activity.startActivity( intent );
			} else {
				// Success code but a null or empty restaurant list: the address is not stored.
				owner.activity.runOnUiThread( new SearchRetryRunnable( this ) );
			}
		} else {
			owner.activity.runOnUiThread( new SearchErrorRunnable( this ) );
		}
	}
}
