/*
 * Reports app events and screens to Localytics and adds shared attributes such as the user's city
 * and the time-of-day period. The initialized flag is set only after initialize registers the
 * Localytics lifecycle callbacks on the application. Each sending method (trackEvent, trackScreen,
 * trackSimpleEvent) checks that flag, so anything tracked before initialize succeeds is silently
 * dropped. The order-based methods flatten an order into a string map and pass it through
 * trackEvent, which enriches the map before tagging and uploading it. Exceptions inside these try
 * blocks are printed rather than thrown.
 */
package br.com.solvovia.ifood.mechanism.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.solvovia.ifood.IfoodApplication;

import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.location.Location;
import com.miretec.webservice.model.order.Order;
import com.localytics.android.Localytics;
import com.localytics.android.LocalyticsActivityLifecycleCallbacks;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class LocalyticsTracker {

    /**
     * This stays false if registering the callbacks throws, which turns every later send into a
     * no-op.
     */
    private static boolean initialized = false;

    public static void initialize(Context mContext){
        try{
            // The callbacks are registered on the IfoodApplication instance, not on the passed
            // Context, which only goes to the callback's constructor.
            IfoodApplication.getInstance().registerActivityLifecycleCallbacks(new LocalyticsActivityLifecycleCallbacks(mContext));
            initialized = true;
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void trackAppOpen(){
        Map<String, String> params = new HashMap<String, String>();
        if(isFirstReport()){
            markFirstReport();
            params.put("TipoAbertura", "PrimeiraVez");
        }else{
            params.put("TipoAbertura", "Reabriu");
        }

        // The map goes through trackEvent, so it also gains the city and period entries when those
        // apply.
        trackEvent("AbriuApp", params);

    }

    private static void markFirstReport(){
        SharedPreferences mSharedPrefs = IfoodApplication.getContext().getSharedPreferences("localytics_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putBoolean("firstReport", true);
        // apply writes to disk asynchronously, so the new value is visible in memory at once but
        // may not yet be persisted if the process dies.
        editor.apply();
    }

    private static boolean isFirstReport(){
        SharedPreferences mSharedPrefs = IfoodApplication.getContext().getSharedPreferences("localytics_preferences", Context.MODE_PRIVATE);
        // A missing key reads as false.
        Boolean firstReport = mSharedPrefs.getBoolean("firstReport", false);
        return firstReport;
    }

    public static void trackPurchase(Order order){
        try {
            String restaurantName = null;
            String restaurantId = null;
            String mainFoodType = null;
            String avgPrice = null;
            String couponCode = null;

            double orderValue = 0;
            double deliveryFee = 0;

            // Restaurant fields and the coupon code are read only from the first restaurant order.
            // When that entry is absent they stay null, and the HashMap stores those nulls as
            // values.
            if (order != null && order.getRestaurantOrder() != null && !order.getRestaurantOrder().isEmpty() && order.getRestaurantOrder().get(0) != null && order.getRestaurantOrder().get(0).getRestaurant() != null) {
                restaurantName = order.getRestaurantOrder().get(0).getRestaurant().getName();
                restaurantId = String.valueOf(order.getRestaurantOrder().get(0).getRestaurant().getId());
                mainFoodType = order.getRestaurantOrder().get(0).getRestaurant().getMainFoodType().getName();
                avgPrice = String.valueOf(order.getRestaurantOrder().get(0).getRestaurant().getAvgPrice());
                couponCode = order.getCampaignCode();
            }

            // Amounts become double and then text through String.valueOf. A total of 42.5 is sent
            // as "42.5", and a missing total leaves "0.0".
            if (order != null && order.getTotalOrderValue() != null)
                orderValue = order.getTotalOrderValue().doubleValue();

            if (order != null && order.getTotalOrderValue() != null)
                deliveryFee = order.getDeliveryFee().doubleValue();


            Map<String, String> attributes = new HashMap<String, String>();
            attributes.put("FRN_ID", restaurantId);
            attributes.put("NomeRestaurante", restaurantName);
            attributes.put("Cozinha", mainFoodType);
            attributes.put("FaixaPreço", avgPrice);
            attributes.put("ValorOrdem", String.valueOf(orderValue));
            attributes.put("Cupom", couponCode);
            attributes.put("TaxaEntrega", String.valueOf(deliveryFee));

            LocalyticsTracker.trackEvent("Comprou", attributes);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Extracts the same fields as trackPurchase, without the coupon code, and sends them as
     * ViuCheckout.
     */
    public static void trackCheckoutView(Order order){
        try{

            String restaurantName = null;
            String restaurantId = null;
            String mainFoodType = null;
            String avgPrice = null;

            double orderValue = 0;
            double deliveryFee = 0;

            if(order != null && order.getRestaurantOrder() != null && !order.getRestaurantOrder().isEmpty() && order.getRestaurantOrder().get(0) != null && order.getRestaurantOrder().get(0).getRestaurant() != null){
                restaurantName = order.getRestaurantOrder().get(0).getRestaurant().getName();
                restaurantId = String.valueOf(order.getRestaurantOrder().get(0).getRestaurant().getId());
                mainFoodType = order.getRestaurantOrder().get(0).getRestaurant().getMainFoodType().getName();
                avgPrice = String.valueOf(order.getRestaurantOrder().get(0).getRestaurant().getAvgPrice());
            }

            if(order != null && order.getTotalOrderValue() != null)
                orderValue = order.getTotalOrderValue().doubleValue();

            if(order != null && order.getTotalOrderValue() != null)
                deliveryFee = order.getDeliveryFee().doubleValue();

            Map<String, String> attributes = new HashMap<String, String>();
            attributes.put("FRN_ID", restaurantId);
            attributes.put("NomeRestaurante", restaurantName);
            attributes.put("Cozinha", mainFoodType);
            attributes.put("FaixaPreço", avgPrice);
            attributes.put("ValorOrdem", String.valueOf(orderValue));
            attributes.put("TaxaEntrega", String.valueOf(deliveryFee));

            LocalyticsTracker.trackEvent("ViuCheckout", attributes);


        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens a session before tagging the screen and requests an upload right after.
     */
    public static void trackScreen(String attributeValue){
        try{
           if(initialized){
               Localytics.openSession();
               Localytics.tagScreen(attributeValue);
               Localytics.upload();
           }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void trackEvent(String action, Map<String, String> params){
        try{
            // shouldTrackEvent only decides whether the map is enriched. The event itself is still
            // sent below for any action, as long as initialized is true.
            if(shouldTrackEvent(action)){
                // The saved address supplies the city, written as city-state, so city X in state Y
                // gives "X-Y". The entry is added only when both parts are non-null.
                if(br.com.solvovia.ifood.session.AddressStore.getInstance() != null && br.com.solvovia.ifood.session.AddressStore.getInstance().getSavedAddress() != null){
                    Address currentAddress = br.com.solvovia.ifood.session.AddressStore.getInstance().getSavedAddress();
                    if(currentAddress != null){
                        Location location = currentAddress.getLocation();
                        if(location.getCity() != null && location.getState() != null)
                            params.put("Cidade", location.getCity() + "-" + location.getState());
                    }
                }
                // Periods use the device's local hour: 11–13 is Almoço, 14–17 Tarde, 18–23 Jantar,
                // and 0–10 falls back to Outro. For example, 13:59 gives hour 13 and Almoço, while
                // 14:00 gives Tarde.
                Calendar cal = Calendar.getInstance();
                int currentHour = cal.get(Calendar.HOUR_OF_DAY);
                String period = "Outro";
                if(currentHour >= 11 && currentHour < 14)
                    period = "Almoço";
                else if(currentHour >= 14 && currentHour < 18)
                    period = "Tarde";
                else if(currentHour >= 18 && currentHour <= 23)
                    period = "Jantar";

                // params is changed in place, so the caller's map keeps these entries and must be
                // mutable. An immutable map throws here, the catch runs, and the event is never
                // sent.
                params.put("Periodo", period);
            }
            if(initialized){
                // An upload is requested after each event rather than left to a later batch.
                Localytics.tagEvent(action, params);
                Localytics.upload();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    // Address and login related events are sent without city and period attributes
    private static boolean shouldTrackEvent(String action){
        return !(action.equals("SelecionouEndereço") || action.equals("BuscouEndereço") || action.equals("Login") || action.equals("Cadastro"));
    }

    /**
     * Sends just the action name, with no attributes and none of the city or period enrichment.
     */
    public static void trackSimpleEvent(String action){
        try{
            if(initialized){
                Localytics.tagEvent(action);
                Localytics.upload();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    public static void trackAppInvite(String inviteChannel){
        Map<String, String> attr = new HashMap<String, String>();
        // The channel is stored under the key "Facebook" whatever its value.
        attr.put("Facebook", inviteChannel);
        trackEvent("AppInvite", attr);
    }



}
