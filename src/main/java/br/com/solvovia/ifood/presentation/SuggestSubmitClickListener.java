/*
 * Submit click listener for the suggestion form. Once the form is valid, it builds a
 * RestaurantSuggestion from the city, state and district of the current OrderStore address plus
 * the name and phone fields. It then starts a request whose events go to
 * SuggestSubmitRequestCallback and SuggestSubmitResultCallback. If there is no address location,
 * it shows an error toast instead.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;
import android.widget.Toast;

import br.com.solvovia.ifood.session.OrderStore;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.location.Location;
import com.miretec.webservice.model.restaurant.RestaurantSuggestion;
import com.miretec.webservice.request.BaseRequest;

/** Submits data from form to API */
class SuggestSubmitClickListener implements View.OnClickListener {

	final SuggestRestaurantActivity activity;

	SuggestSubmitClickListener( SuggestRestaurantActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		activity.emailField.clearFocus();
		activity.nameField.clearFocus();
		activity.phoneField.clearFocus();

		// An invalid form stops here, with no request and no toast.
		if( activity.isFormValid() ) {
			final Address address = OrderStore.getInstance().getAddress();
			if( address != null && address.getLocation() != null ) {
				final Location location = address.getLocation();
				final RestaurantSuggestion suggestion = new RestaurantSuggestion();
				suggestion.setCity( location.getCity() );
				suggestion.setState( location.getState() );
				// Every submitted suggestion carries the fixed status "SUG".
				suggestion.setStatus( "SUG" );
				suggestion.setName( activity.nameField.getText().toString() );
				suggestion.setNeighbourhood( location.getDistrict() );
				// Phone is optional: an empty field leaves it unset on the suggestion.
				if( activity.phoneField.getText() != null && !"".equals( activity.phoneField
						.getText().toString() ) ) {
					suggestion.setPhone( activity.phoneField.getText().toString() );
				}

				// The email is passed next to the suggestion rather than stored on it.
				final BaseRequest request = activity.getAddressManager()
						.suggestRestaurant( suggestion,
								activity.emailField.getText().toString() );
				// Both listeners are attached before start, so the start event already reaches the
				// sending dialog.
				request.setListener( new SuggestSubmitRequestCallback( this, request ) );
				request.setResponseListener( new SuggestSubmitResultCallback( this ) );
				request.start();
			} else {
				Toast.makeText( activity, R.string.suggest_restaurant_error, Toast.LENGTH_LONG )
						.show();
			}
		}
	}
}
