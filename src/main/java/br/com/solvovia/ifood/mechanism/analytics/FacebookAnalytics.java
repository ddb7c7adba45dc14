/*
 * Forwards app activation, activity pause and resume, and completed purchases to the Facebook App
 * Events SDK through static methods that keep no state of their own. Every method wraps its SDK
 * call in a try block that only logs failures, so a tracking problem never reaches the caller.
 * Purchase logging fetches the application context at call time instead of taking it as a
 * parameter, so it does nothing while that context is null.
 */
package br.com.solvovia.ifood.mechanism.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import br.com.solvovia.ifood.IfoodApplication;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.miretec.webservice.model.order.Order;

import java.util.Currency;

public class FacebookAnalytics {

    private static final String logTag = FacebookAnalytics.class.getSimpleName();

    public static void initialize(Context context) {
        Log.d(logTag, "initialize");
        try {
            AppEventsLogger.activateApp(context);
        } catch (Exception e) {
            Log.e(logTag, "Problem initializing Facebook Analytics", e);
        }
    }

    public static void trackOrderPurchase(Order totalPurchase) {
        Log.d(logTag, "trackTransactionOrder");
        try {
            final Context context = IfoodApplication.getContext();

            // Both guards matter because the bundle is built from the order and the logger from
            // the context. Every parameter comes from the first restaurant order only. An empty
            // restaurant-order list makes get(0) throw; the catch logs it, and no purchase is
            // sent.
            if (context != null && totalPurchase != null) {
                Bundle parameters = new Bundle();
                parameters.putString(AppEventsConstants.EVENT_PARAM_NUM_ITEMS,
                        String.valueOf(totalPurchase.getRestaurantOrder().get(0).getItens().size()));
                parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,
                        totalPurchase.getRestaurantOrder().get(0).getRestaurant().getName());
                parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, String.valueOf(totalPurchase.getNumber()));

                AppEventsLogger logger = AppEventsLogger.newLogger(context);
                // The currency is fixed to Brazilian reais, whatever the order itself holds.
                Currency cur = Currency.getInstance("BRL");
                logger.logPurchase(totalPurchase.getTotalOrderValue(), cur, parameters);
            }
        } catch (Exception e) {
            Log.e(logTag, "Problem tracking order on facebook", e);
        }
    }

    public static void trackActivityResumed(Activity activity) {
        Log.d(logTag, "trackActivityResumed");
        try {
            AppEventsLogger.activateApp(activity);
        } catch (Exception e) {
            Log.e(logTag, "Problem tracking activity resumed", e);
        }
    }

    public static void trackActivityPaused(Activity activity) {
        Log.d(logTag, "trackActivityPaused");
        try {
            AppEventsLogger.deactivateApp(activity);
        } catch (Exception e) {
            Log.e(logTag, "Problem tracking activity paused", e);
        }
    }
}
