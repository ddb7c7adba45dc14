/*
 * Moves focus from the expiry-month field to the year field as soon as the month reaches two
 * characters.
 */
package br.com.solvovia.ifood.presentation;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Expiry month of the new card: two digits move on to the year.
 */
class CardMonthWatcher implements TextWatcher {
    final AddCreditCardActivity activity;

    CardMonthWatcher(AddCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only an exact length of two jumps, so retyping the second digit refocuses the year,
        // while pasting three characters does not.
        if (s != null && s.length() == 2) {
            this.activity.mCreditCardYear.requestFocus();
        }
    }
}
