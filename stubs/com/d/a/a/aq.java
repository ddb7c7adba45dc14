// Stand-in for Answers' StartCheckoutEvent (shrunk name com.d.a.a.aq).
package com.d.a.a;

import java.math.BigDecimal;
import java.util.Currency;

public class aq extends AnswersEvent {

    public aq() {
        super("startCheckout");
    }

    public aq a(BigDecimal totalPrice) {
        put("totalPrice", totalPrice);
        return this;
    }

    public aq a(int itemCount) {
        put("itemCount", itemCount);
        return this;
    }

    /**
     * A null currency throws here; Answers skips it.
     */
    public aq a(Currency currency) {
        put("currency", currency.getCurrencyCode());
        return this;
    }
}
