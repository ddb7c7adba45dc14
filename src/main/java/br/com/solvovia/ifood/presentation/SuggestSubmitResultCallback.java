/*
 * Result handler for a submitted suggestion: code "00" shows a success toast and clears the name
 * and phone fields, while any other code or a null response shows an error toast.
 */
package br.com.solvovia.ifood.presentation;

import android.widget.Toast;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

/** API result callback for submission event */
class SuggestSubmitResultCallback extends ResponseHandler {

	final SuggestSubmitClickListener parent;

	SuggestSubmitResultCallback( SuggestSubmitClickListener parent ) {
		this.parent = parent;
	}

	@Override
	public void onResponse( JSONResponse jsonResponse ) {
		if( jsonResponse != null && "00".equals( jsonResponse.getCode() ) ) {
			Toast.makeText( parent.activity, R.string.suggest_restaurant_suggest_success,
					Toast.LENGTH_LONG ).show();
			// The email field is left as entered, so another suggestion can be sent with the same
			// email.
			parent.activity.nameField.setText( "" );
			parent.activity.phoneField.setText( "" );
		} else {
			Toast.makeText( parent.activity, R.string.suggest_restaurant_error, Toast.LENGTH_LONG )
					.show();
		}
	}
}
