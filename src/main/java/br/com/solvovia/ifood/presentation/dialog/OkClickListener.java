/*
 * Handles the OK button of EditCardDialog. Once validateForm passes, it drops the card being
 * edited from the dialog's list and builds a new card from the form fields. It takes the card's
 * code from the first payment option whose regex the number matches. If that code is accepted, it
 * requests an encryption key, and CardEncryptCallback uses the reply to save the card; otherwise
 * it shows an invalid-card toast.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.view.View;
import android.widget.Toast;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.CreditCardOrder;
import com.miretec.webservice.model.restaurant.PaymentOption;
import com.miretec.webservice.request.BaseRequest;

class OkClickListener implements View.OnClickListener {
	
	final EditCardDialog dialog;

	OkClickListener(EditCardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		// Validate the form
		if (dialog.validateForm()) {
			
			if (dialog.editingCard != null) {
				dialog.cards.remove(dialog.editingCard);
			}
			
			final CreditCardOrder card = new CreditCardOrder();
			card.setHolderName(dialog.nameField.getText().toString());
			card.setNumber(dialog.numberField.getText().toString());
			card.setHolderDocument(dialog.cpfField.getText()
					.toString());
			// Stored as month/year exactly as typed: "07" and "25" give "07/25".
			card.setExpireDate(dialog.monthField.getText()
					.toString()
					+ "/"
					+ dialog.yearField.getText().toString());
			card.setCvv(dialog.cvcField.getText().toString());
			// The code of the online card option whose pattern the number matches.
			for (PaymentOption option : dialog.paymentType.getPaymentOptions()) {
				// Once a code is set, the null check skips later options, so the first matching
				// option wins.
				if (card.getCodeIfood() == null && card.getNumber().matches(option.getCreditCardRegex())) {
					card.setCodeIfood(option.getCode());
				}
			}
			
			if (dialog.isAvailableOption(card)) {
				// If everything is ok, save the card on encrypted shared
				// preference
				BaseRequest encryptionRequest = dialog.appService.createRequest("ifood.android.cc.encrypt");
				encryptionRequest.setResponseListener(new CardEncryptCallback(
						this, card));
				encryptionRequest.start();
				
			} else {
				Toast.makeText(dialog.getActivity(),
						R.string.preview_payment_error_invalid_card_selected,
						Toast.LENGTH_SHORT).show();
			}
			
		}
		
	}
	
}
