/*
 * Single-method callback that is handed a CreditCardOrder.
 */
package br.com.solvovia.ifood.presentation.dialog;

import com.miretec.webservice.model.order.CreditCardOrder;

public interface CreditCardSelectionListener {
    void onCreditCardSelected(CreditCardOrder card);
}
