// Stand-in for Answers' AddToCartEvent (shrunk name com.d.a.a.a_2).
package com.d.a.a;

import java.math.BigDecimal;
import java.util.Currency;

public class a_2 extends AnswersEvent {

    public a_2() {
        super("addToCart");
    }

    public a_2 a(String itemId) {
        put("itemId", itemId);
        return this;
    }

    public a_2 b(String itemName) {
        put("itemName", itemName);
        return this;
    }

    public a_2 c(String itemType) {
        put("itemType", itemType);
        return this;
    }

    public a_2 a(BigDecimal itemPrice) {
        put("itemPrice", itemPrice);
        return this;
    }

    /**
     * A null currency throws here; Answers skips a null attribute instead.
     */
    public a_2 a(Currency currency) {
        put("currency", currency.getCurrencyCode());
        return this;
    }
}
