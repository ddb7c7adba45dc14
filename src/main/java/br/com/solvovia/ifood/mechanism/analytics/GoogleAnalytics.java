/*
 * Wraps one shared Google Analytics Tracker. initialize builds it from resource values, and every
 * other method reads it. Until initialize succeeds the tracker field is null, and each track
 * method checks for that and sends nothing, so early calls are harmless but their hits are lost.
 * Screen name and currency are set on the tracker itself, so they carry over into later hits,
 * including plain events. Each method catches every exception and only logs it.
 */
package br.com.solvovia.ifood.mechanism.analytics;

import android.content.Context;
import android.util.Log;

import br.com.solvovia.ifood.IfoodApplication;

import com.alakarte.movel.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.miretec.webservice.model.order.Order;

import java.util.Map;

public class GoogleAnalytics {

    private static final String logTag = GoogleAnalytics.class.getSimpleName();
    /**
     * Stays null until initialize gets as far as creating a tracker; a second initialize call
     * replaces it.
     */
    private static Tracker tracker = null;

    public static void initialize(Context context) {
        Log.d(logTag, "initialize");
        try {
            String googleAnalyticsTracking = context.getString(R.string.google_analytics_tracking);
            // The dispatch period is read as an integer resource; if a lookup before newTracker
            // throws, the catch leaves tracker null.
            int googleAnalyticsDispatchPeriod = context.getResources().getInteger(R.integer.google_analytics_dispatch_period);
            com.google.android.gms.analytics.GoogleAnalytics analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(
                context);
            analytics.setLocalDispatchPeriod(googleAnalyticsDispatchPeriod);
            tracker = analytics.newTracker(googleAnalyticsTracking);
            // Automatic activity tracking is off, so screen hits come only from trackScreen calls,
            // while uncaught exceptions are reported through the tracker.
            tracker.enableAutoActivityTracking(false);
            tracker.enableExceptionReporting(true);
        } catch (Exception e) {
            Log.e(logTag, "Problem initializing Google Analytics", e);
        }
    }

    public static void trackScreen(String page) {
        try {
            if (tracker != null) {
                // The screen name stays set on the tracker after this hit, so later events are
                // attributed to this page until another trackScreen or trackEnhancedHit replaces
                // it.
                tracker.setScreenName(page);
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        } catch (Exception e) {
            Log.e(logTag, "Problem tracking page: " + page, e);
        }
    }

    public static void trackEnhancedHit(String screenName, String currencyCode, Map<String, String> hitBuilderMap) {
        try {
            if (tracker != null) {
                // A null screen name or currency code leaves whatever the tracker already holds,
                // so a caller can send a prebuilt map without changing that context.
                if (screenName != null) {
                    tracker.setScreenName(screenName);
                }
                if (currencyCode != null) {
                    // "&cu" is the currency field; setting it on the tracker keeps it for later
                    // hits as well.
                    tracker.set("&cu", currencyCode);
                }
                tracker.send(hitBuilderMap);
            }
        } catch (Exception e) {
            Log.e(logTag, "Problem tracking enhanced attribute. screenName: " + screenName + " currencyCode: " + currencyCode + " build: " + hitBuilderMap, e);
        }
    }

    public static void trackEcommerceOrder(Order order) {
        Log.d(logTag, "trackTransactionOrder");
        try {
            String category, productName, brand;
            double totalPrice, deliveryFee;

            if (tracker != null) {
                // The affiliation is a resource string read through the application context; a
                // null context throws here, the catch logs it, and nothing is sent.
                String affiliation = IfoodApplication.getContext().getString(R.string.companyGroup);
                String transactionId = null;
                if (order != null && order.getNumber() != null) {
                    transactionId = order.getNumber().toString();
                }

                category = null;
                brand = null;
                productName = null;
                // Brand, category and product name stay null unless the order has a non-null first
                // restaurant order with a restaurant. A restaurant without an address or location
                // still throws at the city lookup, and that exception is caught.
                if (order == null || order.getRestaurantOrder() == null || order.getRestaurantOrder().isEmpty() ||
                        order.getRestaurantOrder().get(0) == null || order.getRestaurantOrder().get(0).getRestaurant() == null) {
                } else {

                    brand = order.getRestaurantOrder().get(0).getRestaurant().getCompanyGroup();
                    category = order.getRestaurantOrder().get(0).getRestaurant().getName();
                    productName = order.getRestaurantOrder().get(0).getRestaurant().getAddress().getLocation().getCity();
                }

                // Missing totals fall back to zero, so an order with no total value is still sent
                // with revenue 0; a total of 45.90 and a fee of 5.00 give revenue 45.9 and
                // shipping 5.0.
                totalPrice = (order != null && order.getTotalOrderValue() != null) ? order.getTotalOrderValue().doubleValue() : 0;
                deliveryFee = (order != null && order.getDeliveryFee() != null) ? order.getDeliveryFee().doubleValue() : 0;

                Map<String, String> transaction = new HitBuilders.TransactionBuilder()
                        .setTransactionId(transactionId)
                        .setAffiliation(affiliation)
                        .setRevenue(totalPrice)
                        .setTax(0)
                        .setShipping(deliveryFee)
                        .setCurrencyCode("BRL")
                        .build();
                // The item carries the restaurant's company group as name, the restaurant name as
                // SKU and its city as category, with price 0 and quantity 1, so only the
                // transaction revenue holds the money.
                Map<String, String> item = new HitBuilders.ItemBuilder()
                        .setTransactionId(transactionId)
                        .setName(brand)
                        .setSku(category)
                        .setCategory(productName)
                        .setPrice(0)
                        .setQuantity(1)
                        .setCurrencyCode("BRL")
                        .build();

                if (tracker != null) {
                    // The transaction hit goes out before the item hit that shares its transaction
                    // id.
                    tracker.send(transaction);
                    tracker.send(item);
                }
            }
        } catch (Exception e) {
            Log.e(logTag, "Problem sending Ecommerce Tracking to google analytics", e);
        }
    }

    public static void trackEvent(String category, String action) {
        Log.d(logTag, "Track event: " + category + " action: " + action);
        try {
            if (tracker != null) {
                tracker.send(new HitBuilders.EventBuilder().
                        setCategory(category).
                        setAction(action).build());
            }
        } catch (Exception e) {
            Log.e(logTag, "Problem sending event tracking to google analytics", e);
        }
    }

    public static void trackEventWithLabel(String category, String action, String label) {
        Log.d(logTag, "Track event: " + category + " action: " + action + " label: " + label);
        try {
            if (tracker != null) {
                tracker.send(new HitBuilders.EventBuilder().
                        setCategory(category).
                        setAction(action).
                        setLabel(label).build());
            }
        } catch (Exception e) {
            Log.e(logTag, "Problem sending event tracking to google analytics", e);
        }
    }

    /**
     * Callers in this code pass restaurant ids, address ids, promotion discounts or GPS times as
     * the numeric value.
     */
    public static void trackEventWithValue(String category, String action, String label, long value) {
        Log.d(logTag, "Track event: " + category + " action: " + action + " label: " + label + " value: " + value);
        try {
            if (tracker != null) {
                tracker.send(new HitBuilders.EventBuilder().
                        setCategory(category).
                        setAction(action).
                        setLabel(label).
                        setValue(value).build());
            }
        } catch (Exception e) {
            Log.e(logTag, "Problem sending event tracking to google analytics", e);
        }
    }
}
