/*
 * Collects a credit card in a form dialog, checks it, and keeps the account's saved cards as one
 * JSON list, encrypted with AesCipher and Base64-encoded, in a preferences file per account.
 * Building the dialog fires a key request whose reply goes to CreditCardLoadCallback. Pressing OK
 * runs OkClickListener, which calls validateForm and fetches a key; through CardEncryptCallback
 * that key reaches saveCard, then the listener is notified and the dialog closes. The cards list
 * is shared state: OkClickListener removes the edited card from it, and saveCard prepends the new
 * card and writes the whole list back. loadCards reverses that encoding with the same key.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alakarte.movel.R;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.order.CreditCardOrder;
import com.miretec.webservice.model.restaurant.PaymentOption;
import com.miretec.webservice.model.restaurant.PaymentType;
import com.miretec.webservice.request.BaseRequest;
import br.com.solvovia.ifood.mechanism.DocumentValidator;
import br.com.solvovia.ifood.utils.AesCipher;
import br.com.solvovia.ifood.utils.ConfigPreferences;
import br.com.solvovia.ifood.utils.FormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dialog for entering a credit card and storing it encrypted.
 */
public class EditCardDialog extends BaseDialogFragment {

	/**
	 * Form inputs looked up in onCreateDialog and null until then; OkClickListener reads them
	 * directly to build the card.
	 */
	EditText numberField;
	EditText nameField;
	EditText monthField;
	EditText yearField;
	EditText cvcField;
	EditText cpfField;
	ScrollView bodyScroll;
	ProgressBar progressBar;

	/**
	 * Its options decide which card codes are accepted; when it is null, isAvailableOption returns
	 * false.
	 */
	PaymentType paymentType;
	String paymentCode;
	/**
	 * Reassigned by validateForm each time the number field is non-empty; null then means the
	 * number matched no known card type.
	 */
	private CreditCardOrder.Type cardType;
	/**
	 * When non-null, OkClickListener removes this card from cards before the replacement is saved,
	 * so the old entry does not remain.
	 */
	CreditCardOrder editingCard;

	/**
	 * Configuration preferences opened in onCreateDialog; saveCard and loadCards use a separate
	 * per-account file.
	 */
	SharedPreferences prefs;
	String socialDocName;

	/**
	 * Null only when the no-argument constructor was used; onCreate relies on that to detect a
	 * re-created dialog.
	 */
	private List<PaymentType> paymentTypes;

	/**
	 * Told of the saved card by CardEncryptCallback; may be null.
	 */
	CreditCardSelectionListener listener;
	/**
	 * Saved cards that saveCard checks for duplicates, prepends to and rewrites in full.
	 */
	List<CreditCardOrder> cards;

	public EditCardDialog(CreditCardSelectionListener listener,
			PaymentType paymentType, String code, List<PaymentType> paymentTypes) {
		this.listener = listener;
		this.paymentType = paymentType;
		this.paymentCode = code;
		this.paymentTypes = paymentTypes;
	}

	/**
	 * Used when the system re-creates the dialog. The fields above are lost then, so the dialog
	 * closes instead of showing a form that can't be saved.
	 */
	public EditCardDialog() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setShowsDialog(false) stops the fragment from building its dialog, which would otherwise
		// reach requestEncryption and loop over the null list.
		if (paymentTypes == null) {
			setShowsDialog(false);
			dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_Dialog);
		dialog.setContentView(R.layout.dialog_edit_card);
		((TextView) dialog.findViewById(R.id.title))
				.setText(R.string.edit_card_title);

		nameField = (EditText) dialog.findViewById(R.id.name);
		numberField = (EditText) dialog.findViewById(R.id.number);
		monthField = (EditText) dialog.findViewById(R.id.month);
		yearField = (EditText) dialog.findViewById(R.id.year);
		cvcField = (EditText) dialog.findViewById(R.id.cvc);
		cpfField = (EditText) dialog.findViewById(R.id.cpf);

		// Uses the same check as validateForm, so a hidden field is never required.
		cpfField.setVisibility(isCpfRequired() ? View.VISIBLE : View.GONE);

		prefs = getActivity().getSharedPreferences(
				"br.com.solvovia.ifood.configurations",
				Context.MODE_PRIVATE);
		// The document label comes from configuration, with the cpf_cnpj string as fallback, and
		// is reused in the hint and in the field's error messages.
		socialDocName = prefs.getString(
				"DISPLAY.SOCIAL_SECURITY_DOCUMENT_NAME",
				getString(R.string.cpf_cnpj));
		cpfField.setHint(String.format(
				getString(R.string.creditcard_social_number, socialDocName),
				socialDocName));

		bodyScroll = (ScrollView) dialog.findViewById(R.id.dialog_body);
		progressBar = (ProgressBar) dialog.findViewById(R.id.progress);

		monthField.addTextChangedListener(new MonthTextWatcher(this));
		yearField.addTextChangedListener(new YearTextWatcher(this));

		// Make the first api call to get the encryption key
		requestEncryption();

		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Buttons are wired here rather than in onCreateDialog, and only when a dialog exists;
		// getDialog is null when onCreate turned dialog display off.
		Dialog dialog = getDialog();

		// Set click listeners
		if (dialog != null) {
			Button theButton = (Button) dialog.findViewById(R.id.ok);
			theButton.setOnClickListener(new OkClickListener(this));
			theButton = (Button) dialog.findViewById(R.id.cancel);
			theButton.setOnClickListener(new DismissClickListener(this));
		}
	}

	/**
	 * Returns true only when some option of paymentType has exactly the card's code; for options
	 * "A" and "B", a card code of "B" gives true, while a card with no code gives false.
	 */
	Boolean isAvailableOption(CreditCardOrder card) {

		// Check if the selected card is on the available codes
		Boolean hasOption = false;
		if (paymentType != null && paymentType.getPaymentOptions() != null) {
			for (PaymentOption option : paymentType.getPaymentOptions()) {
				if (option.getCode().equals(card.getCodeIfood())) {
					hasOption = true;
				}
				if (hasOption) {
					break;
				}
			}
		}

		return hasOption;

	}

	/**
	 * Rejects a card whose number equals one already in cards, with a toast and no write.
	 * Otherwise it inserts the card at the front, serialises the whole list as JSON, encrypts it
	 * with the given key, Base64-encodes it and commits it under SETTING_CREDITCARDS. Exceptions
	 * are printed, not rethrown.
	 */
	final void saveCard(CreditCardOrder card, String key) {

		boolean isValid = true;

		// The file name is derived from the account email, so each account's cards are stored
		// apart from the configuration preferences.
		SharedPreferences prefs = app.getSharedPreferences(
				FormatUtils.md5Hash(app.getAccount().getEmail()), Context.MODE_PRIVATE);

		for (CreditCardOrder selectedCreditCardOrder : cards) {
			if (selectedCreditCardOrder.getNumber().equals(card.getNumber())) {
				Toast.makeText(
						app.getApplicationContext(),
						R.string.error_creditcard_alreadyexists,
						Toast.LENGTH_LONG).show();
				isValid = false;
				break;
			}
		}

		try {
			if (isValid) {
				// The CVV is cleared before serialising so it is not written to storage, then put
				// back because the caller passes this same object on to the selection listener.
				String cvv = card.getCvv();
				card.setCvv(null);
				// Index 0 puts the newest card first; this needs a mutable list, which loadCards
				// provides by copying into an ArrayList.
				cards.add(0, card);

				String cryptedCard = Base64.encodeToString(
						AesCipher.encrypt(key, JsonParser.toJson(cards)),
						Base64.DEFAULT);

				SharedPreferences.Editor prefsEditor = prefs.edit();
				prefsEditor.putString("SETTING_CREDITCARDS",
						cryptedCard);
				// commit writes synchronously, so the list is stored before the caller goes on to
				// notify the listener and dismiss.
				prefsEditor.commit();
				card.setCvv(cvv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void requestEncryption() {
		// Only request the key when a payment type with code "1" is available
		PaymentType creditCard = null;
		for (PaymentType paymentType : paymentTypes) {
			if (paymentType.getCode().equals("1")) {
				creditCard = paymentType;
				break;
			}
		}

		if (creditCard != null) {

			// The reply is handled by CreditCardLoadCallback, which receives this dialog.
			BaseRequest encryptionRequest = appService
					.createRequest("ifood.android.cc.encrypt");
			encryptionRequest.setResponseListener(new CreditCardLoadCallback(
					this));

			encryptionRequest.start();

		}

	}

	/**
	 * Reverses saveCard: Base64-decodes the stored string, decrypts it with key, reads the bytes
	 * as UTF-8 JSON and parses an array of cards. Returns null when nothing is stored or when any
	 * step throws.
	 */
	List<CreditCardOrder> loadCards(String key) {
		List<CreditCardOrder> cards = null;

		SharedPreferences prefsFile = app.getApplicationContext()
				.getSharedPreferences(FormatUtils.md5Hash(app.getAccount().getEmail()),
						Context.MODE_PRIVATE);
		String encoded = prefsFile.getString(
				"SETTING_CREDITCARDS", null);

		if (encoded != null) {
			try {
				byte[] zipBytes = AesCipher.decrypt(key,
						Base64.decode(encoded, Base64.DEFAULT));
				String content = new String(zipBytes, "UTF-8");

				CreditCardOrder[] array = JsonParser.fromJson(content,
						CreditCardOrder[].class);
				// Arrays.asList is fixed-size, so it is copied into an ArrayList to allow
				// saveCard's add and OkClickListener's remove.
				cards = new ArrayList<CreditCardOrder>(Arrays.asList(array));

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return cards;
	}

	/**
	 * Checks every field without stopping at the first failure, so all errors show at once, and
	 * returns true only if none failed. It also updates cardType as a side effect.
	 */
	final boolean validateForm() {

		boolean isValid = true;

		// Errors from a previous attempt are cleared first so only current problems are shown.
		nameField.setError(null);
		numberField.setError(null);
		monthField.setError(null);
		yearField.setError(null);
		cvcField.setError(null);

		// Validate the name
		if (nameField == null || nameField.getText() == null
				|| nameField.getText().toString() == null
				|| "".equals(nameField.getText().toString())) {
			
			nameField.setError(
					String.format(getString(R.string.error_fieldrequired),
							nameField.getHint()));
			isValid = false;
		}

		if (isCpfRequired()) {
			// Validate the cpf
			if (cpfField == null || cpfField.getText() == null
					|| cpfField.getText().toString() == null
					|| "".equals(cpfField.getText().toString())) {
				
				cpfField.setError(getString(R.string.error_fieldrequired,
						socialDocName));
				isValid = false;
			} else {
				
				// A valid CPF or a valid CNPJ is accepted in the same field.
				if (DocumentValidator.isValidCpf(cpfField.getText().toString())
						|| DocumentValidator
								.isValidCnpj(cpfField.getText().toString())) {
				} else {
					
					cpfField.setError(getString(R.string.cpf_invalid,
							socialDocName));
					isValid = false;
				}
			}
		}

		// Validate the card number
		if (numberField == null || numberField.getText() == null
				|| numberField.getText().toString() == null
				|| "".equals(numberField.getText().toString())) {
			numberField.setError(String.format(
					getString(R.string.error_fieldrequired),
					numberField.getHint()));
			isValid = false;
		} else {
			// Check card type based on the card number format
			cardType = CreditCardOrder.getCreditCardTypeByNumber(numberField
					.getText().toString());
			if (cardType == null) {
				// Could not determine the card type
				numberField.setError(getText(R.string.error_invalidnumber));
				isValid = false;
			}
		}

		// Validate the month
		if (monthField == null || monthField.getText() == null
				|| monthField.getText().toString() == null
				|| "".equals(monthField.getText().toString())) {
			monthField.setError(String.format(
					getString(R.string.error_fieldrequired),
					monthField.getHint()));
			isValid = false;
		} else {
			
			try {
				// Only 1 to 12 passes: "0" and "13" fail the range check, while non-numeric text
				// such as "ab" makes parseInt throw and lands in the catch.
				Integer value = Integer
						.parseInt(monthField.getText().toString());
				if (value < 1 || value > 12) {
					monthField.setError(getText(R.string.error_invalidnumber));
					isValid = false;
				}
			} catch (Exception e) {
				monthField.setError(getText(R.string.error_invalidnumber));
				isValid = false;
			}
		}

		// Validate the year
		if (yearField == null || yearField.getText() == null
				|| yearField.getText().toString() == null
				|| "".equals(yearField.getText().toString())) {
			yearField.setError(String.format(
					getString(R.string.error_fieldrequired),
					yearField.getHint()));
			isValid = false;
		}

		// Validate the CVC
		if (cvcField == null || cvcField.getText() == null
				|| cvcField.getText().toString() == null
				|| "".equals(cvcField.getText().toString())) {
			cvcField.setError(String.format(
					getString(R.string.error_fieldrequired), cvcField.getHint()));
			isValid = false;
		} else {
			// The length must be 3 to 5 characters: "12" fails, while "123" and "1234" pass.
			int length = cvcField.getText().length();
			if (length < 3 || length > 5) {
				cvcField.setError(String.format(
						getString(R.string.error_character_lenght),
						cvcField.getHint()));
				isValid = false;
			}
		}

		return isValid;
	}

	// Required unless the configuration explicitly says otherwise
	private boolean isCpfRequired() {
		String cpfRequired = ConfigPreferences.getConfigString(getActivity(),
				"DISPLAY.PROFILE.SOCIAL_SECURITY_NUMBER", null);
		// Boolean.valueOf is true only for "true", ignoring case, so any other configured text
		// such as "yes" makes the field optional; an absent value makes it required.
		return cpfRequired != null ? Boolean.valueOf(cpfRequired) : true;
	}

}
