// Stand-in for Google Analytics v4's HitBuilders: builds each hit as a map of Measurement Protocol parameters.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.ecommerce.Promotion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HitBuilders {

    /**
     * Common part of the hit builders: fields, products, impressions and promotions.
     */
    @SuppressWarnings("unchecked")
    public static class HitBuilder<T extends HitBuilder> {

        private final Map<String, String> fields = new HashMap<>();
        private final List<Product> products = new ArrayList<>();
        private final Map<String, List<Product>> impressions = new LinkedHashMap<>();
        private final List<Promotion> promotions = new ArrayList<>();
        private ProductAction productAction;

        /**
         * A null value is dropped here, but the real HitBuilder.set stores any value whose key is
         * not null.
         */
        T put(String key, String value) {
            if (value != null) {
                fields.put(key, value);
            }
            return (T) this;
        }

        public T addProduct(Product product) {
            products.add(product);
            return (T) this;
        }

        public T addImpression(Product product, String listName) {
            List<Product> list = impressions.get(listName);
            if (list == null) {
                list = new ArrayList<>();
                impressions.put(listName, list);
            }
            list.add(product);
            return (T) this;
        }

        public T setProductAction(ProductAction action) {
            productAction = action;
            return (T) this;
        }

        public T addPromotion(Promotion promotion) {
            promotions.add(promotion);
            return (T) this;
        }

        public T setPromotionAction(String action) {
            return put("&promoa", action);
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>(fields);
            if (productAction != null) {
                hit.putAll(productAction.build());
            }
            for (int k = 0; k < products.size(); k++) {
                hit.putAll(products.get(k).build("&pr" + (k + 1)));
            }
            int listIndex = 1;
            for (Map.Entry<String, List<Product>> list : impressions.entrySet()) {
                String prefix = "&il" + listIndex;
                if (list.getKey() != null) {
                    hit.put(prefix + "nm", list.getKey());
                }
                for (int k = 0; k < list.getValue().size(); k++) {
                    hit.putAll(list.getValue().get(k).build(prefix + "pi" + (k + 1)));
                }
                listIndex++;
            }
            for (int k = 0; k < promotions.size(); k++) {
                hit.putAll(promotions.get(k).build("&promo" + (k + 1)));
            }
            return hit;
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {

        public ScreenViewBuilder() {
            put("&t", "screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {

        public EventBuilder() {
            put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return put("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return put("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return put("&el", label);
        }

        public EventBuilder setValue(long value) {
            return put("&ev", Long.toString(value));
        }
    }

    public static class TransactionBuilder extends HitBuilder<TransactionBuilder> {

        public TransactionBuilder() {
            put("&t", "transaction");
        }

        public TransactionBuilder setTransactionId(String id) {
            return put("&ti", id);
        }

        public TransactionBuilder setAffiliation(String affiliation) {
            return put("&ta", affiliation);
        }

        public TransactionBuilder setRevenue(double revenue) {
            return put("&tr", Double.toString(revenue));
        }

        public TransactionBuilder setTax(double tax) {
            return put("&tt", Double.toString(tax));
        }

        public TransactionBuilder setShipping(double shipping) {
            return put("&ts", Double.toString(shipping));
        }

        public TransactionBuilder setCurrencyCode(String currencyCode) {
            return put("&cu", currencyCode);
        }
    }

    public static class ItemBuilder extends HitBuilder<ItemBuilder> {

        public ItemBuilder() {
            put("&t", "item");
        }

        public ItemBuilder setTransactionId(String id) {
            return put("&ti", id);
        }

        public ItemBuilder setName(String name) {
            return put("&in", name);
        }

        public ItemBuilder setSku(String sku) {
            return put("&ic", sku);
        }

        public ItemBuilder setCategory(String category) {
            return put("&iv", category);
        }

        public ItemBuilder setPrice(double price) {
            return put("&ip", Double.toString(price));
        }

        public ItemBuilder setQuantity(long quantity) {
            return put("&iq", Long.toString(quantity));
        }

        public ItemBuilder setCurrencyCode(String currencyCode) {
            return put("&cu", currencyCode);
        }
    }
}
