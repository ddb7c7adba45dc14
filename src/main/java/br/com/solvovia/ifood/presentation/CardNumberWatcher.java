/*
 * Keeps the add-card screen's detected card type in step with the typed number, detecting it again
 * after every edit.
 */
package br.com.solvovia.ifood.presentation;

import android.text.Editable;
import android.text.TextWatcher;

import com.miretec.webservice.model.order.CreditCardOrder;

class CardNumberWatcher implements TextWatcher {
    final AddCreditCardActivity activity;

    CardNumberWatcher(final AddCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence chars, int start, int before, int count) { }

    @Override
    public void beforeTextChanged(CharSequence chars, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            CreditCardOrder.Type type = CreditCardOrder.getCreditCardTypeByNumber(s.toString());
            // A number with no recognised type leaves the last detected type in place, so deleting
            // digits does not clear it.
            if (type != null && !type.equals(activity.cardType))
                activity.cardType = type;
        }
    }
}
