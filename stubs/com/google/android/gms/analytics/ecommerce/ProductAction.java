// Stand-in for Google Analytics v4's ecommerce ProductAction.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {

    public static final String ACTION_CLICK = "click";
    public static final String ACTION_DETAIL = "detail";
    public static final String ACTION_ADD = "add";
    public static final String ACTION_CHECKOUT = "checkout";
    public static final String ACTION_CHECKOUT_OPTION = "checkout_option";
    public static final String ACTION_PURCHASE = "purchase";

    private final Map<String, String> fields = new HashMap<>();

    public ProductAction(String action) {
        put("&pa", action);
    }

    /**
     * Null values are dropped here, but the real ProductAction stores a null value under its name.
     */
    private ProductAction put(String key, String value) {
        if (value != null) {
            fields.put(key, value);
        }
        return this;
    }

    public ProductAction setProductActionList(String list) {
        return put("&pal", list);
    }

    public ProductAction setTransactionId(String id) {
        return put("&ti", id);
    }

    public ProductAction setTransactionAffiliation(String affiliation) {
        return put("&ta", affiliation);
    }

    public ProductAction setTransactionRevenue(double revenue) {
        return put("&tr", Double.toString(revenue));
    }

    public ProductAction setTransactionShipping(double shipping) {
        return put("&ts", Double.toString(shipping));
    }

    public ProductAction setTransactionCouponCode(String couponCode) {
        return put("&tcc", couponCode);
    }

    public ProductAction setCheckoutStep(int step) {
        return put("&cos", Integer.toString(step));
    }

    public ProductAction setCheckoutOptions(String options) {
        return put("&col", options);
    }

    /**
     * The action's hit parameters.
     */
    public Map<String, String> build() {
        return new HashMap<>(fields);
    }
}
