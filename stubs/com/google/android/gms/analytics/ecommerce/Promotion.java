// Stand-in for Google Analytics v4's ecommerce Promotion.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Promotion {

    public static final String ACTION_CLICK = "click";
    public static final String ACTION_VIEW = "view";

    private final Map<String, String> fields = new HashMap<>();

    private Promotion put(String key, String value) {
        if (value != null) {
            fields.put(key, value);
        }
        return this;
    }

    public Promotion setId(String id) {
        return put("id", id);
    }

    public Promotion setName(String name) {
        return put("nm", name);
    }

    public Promotion setCreative(String creative) {
        return put("cr", creative);
    }

    public Promotion setPosition(String position) {
        return put("ps", position);
    }

    /**
     * The fields as hit parameters under the given prefix.
     */
    public Map<String, String> build(String prefix) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            params.put(prefix + field.getKey(), field.getValue());
        }
        return params;
    }
}
