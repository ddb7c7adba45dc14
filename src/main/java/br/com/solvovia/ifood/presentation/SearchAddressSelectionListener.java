/*
 * Callbacks from the address picker on the search screen. Each handler first dismisses the
 * activity's addressDialog if it is attached. It then routes the user to the address list, the
 * chosen address, MainActivity with location dispatch, address entry by zip code, or login. The
 * request codes 2, 4 and 1 passed to startActivityForResult tell the returning screens apart.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.login.view.LoginActivity;
import br.com.solvovia.ifood.presentation.view.AddressSelectionListener;
import br.com.solvovia.ifood.session.OrderStore;

import com.miretec.webservice.model.account.Address;

import java.util.ArrayList;
import java.util.List;

/** Handles address click events for search screen */
class SearchAddressSelectionListener implements AddressSelectionListener {

	final RestaurantSearchActivity activity;

	SearchAddressSelectionListener( RestaurantSearchActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onAddressesLoaded( List<Address> addressList ) {
		// isAdded keeps dismiss from running on a dialog that is not currently attached.
		if( activity.addressDialog != null && activity.addressDialog.isAdded() ) {
			activity.addressDialog.dismiss();
		}

		final Intent intent = new Intent( activity, AddressListActivity.class );
		// The raw cast requires an ArrayList so it can go into the intent as a Serializable extra;
		// any other List type would throw ClassCastException here.
		intent.putExtra( "addressList", (ArrayList) addressList );
		activity.startActivityForResult( intent, 2 );
	}

	@Override
	public void onAddressSelected( Address address, int position ) {
		if( activity.addressDialog != null && activity.addressDialog.isAdded() ) {
			activity.addressDialog.dismiss();
		}
		// A null address only dismisses the dialog.
		if( address != null ) {
			Address currentAddress = OrderStore.getInstance().getAddress();
			// Tracking happens only when an address is already stored; with none, the selection is
			// applied without an event.
			if( currentAddress != null ) {
				// A matching id logs the "same" event; a null stored id or a different id counts
				// as a change. The position is sent as text, e.g. 3 becomes "3".
				if( currentAddress.getAddressId() != null
						&& currentAddress.getAddressId().equals( address.getAddressId() ) ) {
					TrackingManager.trackAddressListSameViewed( String.valueOf( position ) );
				} else {
					// address changed
					TrackingManager.trackAddressListViewed( String.valueOf( position ) );
				}
			}
			activity.onAddressSelected( address );
		}
	}

	@Override
	public void onUseMyLocation() {
		if( activity.addressDialog != null && activity.addressDialog.isAdded() ) {
			activity.addressDialog.dismiss();
		}
		final Intent intent = new Intent( activity, MainActivity.class );
		// CLEAR_TOP removes the screens above an existing MainActivity in the task instead of
		// stacking a new one on top.
		intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		intent.putExtra( "dispatch-location-to-main", true );
		activity.startActivity( intent );
		// The search screen finishes right after starting MainActivity.
		activity.finish();
	}

	@Override
	public void onInsertAddress() {
		if( activity.addressDialog != null && activity.addressDialog.isAdded() ) {
			activity.addressDialog.dismiss();
		}
		TrackingManager.trackNewAddress();
		final Intent intent = new Intent( activity, AddressAddActivity.class );
		intent.putExtra( "address_mode", AddressAddActivity.SEARCH_BY_ZIPCODE );
		activity.startActivityForResult( intent, 4 );
	}

	@Override
	public void onLogin() {
		if( activity.addressDialog != null && activity.addressDialog.isAdded() ) {
			activity.addressDialog.dismiss();
		}
		final Intent intent = new Intent( activity, LoginActivity.class );
		activity.startActivityForResult( intent, 1 );
	}
}
