/*
 * Sends one conversion record for a paid order, built from the order's first restaurant and using
 * the conversion id held in resources. The context and order values are read at call time. Any
 * exception, such as one from an empty restaurant-order list, a null main food type or a missing
 * total, is caught and logged, and nothing is sent in that case.
 */
package br.com.solvovia.ifood.mechanism.analytics;

import android.content.Context;
import android.util.Log;

import br.com.solvovia.ifood.IfoodApplication;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.util.HashMap;
import java.util.Map;

public class GoogleConversion {
    private final static String logTag = GoogleConversion.class.getSimpleName();

    public static void trackConversion(Order totalPurchase) {
        Log.d(logTag, "trackTransactionOrder");
        try {
            final Context context = IfoodApplication.getContext();

            if (context != null && totalPurchase != null) {
                String google_conversion_id = context.getString(R.string.google_conversion_id);
                Restaurant restaurant = totalPurchase.getRestaurantOrder().get(0).getRestaurant();
                String product_category = restaurant.getMainFoodType().getName();
                String id = restaurant.getName();
                String value = totalPurchase.getTotalOrderValue().toString();

                // The action type is a constant; the total goes as the string from its toString,
                // and the restaurant name serves as product id.
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("action_type", "ConfirmacaoPagamento");
                params.put("product_category", product_category);
                params.put("value", value);
                params.put("product_id", id);
                com.google.a.a.a_2.a(context, google_conversion_id, params);
            }
        } catch (Exception e) {
            Log.e(logTag, "Problem tracking google conversion", e);
        }
    }
}
