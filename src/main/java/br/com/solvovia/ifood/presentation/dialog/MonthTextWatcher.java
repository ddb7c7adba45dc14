package br.com.solvovia.ifood.presentation.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves the focus to the year once the two digits of the expiry month are typed.
 */
class MonthTextWatcher implements TextWatcher {
	final EditCardDialog dialog;

	MonthTextWatcher(EditCardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) { }

	@Override
	public void afterTextChanged(Editable s) {
		if (s != null && s.length() == 2) {
			dialog.yearField.requestFocus();
		}
	}
}
