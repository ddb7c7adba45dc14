/*
 * Handles the reply to the key request sent when the card form is confirmed: on a response with
 * code "00" it reads the key from the "value" entry of the data, has the owning EditCardDialog
 * save the card with it, then notifies the dialog's selection listener and dismisses the dialog.
 */
package br.com.solvovia.ifood.presentation.dialog;

import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.CreditCardOrder;
import com.miretec.webservice.request.ResponseHandler;

class CardEncryptCallback extends ResponseHandler {
	
	final OkClickListener parentListener;
	final CreditCardOrder card;

	CardEncryptCallback(OkClickListener parentListener, CreditCardOrder card) {
		this.parentListener = parentListener;
		this.card = card;
	}
	
	@Override
	public void onResponse(JSONResponse response) {
		
		// A null response or any other code leaves the dialog open and saves nothing.
		if (response != null && response.getCode().equals("00")) {
			
			// Get the encryption key from the response
			String key = JsonParser.parseObject("value", String.class,
					response.getData());
			
			// Save the card to the encrypted local repository
			parentListener.dialog.saveCard(card, key);
			
			if (parentListener.dialog.listener != null) {
				parentListener.dialog.listener.onCreditCardSelected(card);
			}
			
			// Dismiss the dialog
			parentListener.dialog.dismiss();
			
		}
		
	}
	
}
