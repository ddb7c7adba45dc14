// Stand-in for Answers' PurchaseEvent (shrunk name com.d.a.a.z).
package com.d.a.a;

import java.math.BigDecimal;
import java.util.Currency;

public class z extends AnswersEvent {

    public z() {
        super("purchase");
    }

    public z a(String itemId) {
        put("itemId", itemId);
        return this;
    }

    public z b(String itemName) {
        put("itemName", itemName);
        return this;
    }

    public z c(String itemType) {
        put("itemType", itemType);
        return this;
    }

    public z a(BigDecimal itemPrice) {
        put("itemPrice", itemPrice);
        return this;
    }

    /**
     * A null currency throws here; Answers skips a null attribute instead.
     */
    public z a(Currency currency) {
        put("currency", currency.getCurrencyCode());
        return this;
    }

    public z a(boolean success) {
        put("success", success);
        return this;
    }
}
