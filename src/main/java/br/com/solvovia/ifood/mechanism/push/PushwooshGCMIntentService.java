/*
 * Handles an incoming Pushwoosh push after the superclass's own handling: it reads the header and
 * text extras, pulls optional routing fields from the JSON in the "u" extra, then picks a delivery
 * path. If no app screen is resumed, it posts a notification through PushNotifier that opens
 * SplashScreen with the push data. Otherwise it only sends an in-app broadcast and shows no
 * notification.
 */
package br.com.solvovia.ifood.mechanism.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import br.com.solvovia.ifood.mvp.splash.view.SplashScreen;
import br.com.solvovia.ifood.presentation.BaseActivity;

import com.arellomobile.android.push.f;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.account.Address;

import org.json.JSONException;
import org.json.JSONObject;

public class PushwooshGCMIntentService extends f {

    private static final String logTag = PushwooshGCMIntentService.class.getSimpleName();

    /**
     * super.a runs before any custom checks, so it still runs for pushes that this method then
     * drops.
     */
    @Override
    protected void a(Context context, Intent intent) {
        //////////////////////////////////////
        // pushwoosh default handling
        //////////////////////////////////////
        super.a(context, intent);

                //------------------------
                // custom data received
                //------------------------
                String subject = intent.getStringExtra("header");
                // The incoming "title" extra holds the body text, and "header" holds the title
                // line.
                String message = intent.getStringExtra("title");

                // A push without text shows nothing and sends no broadcast.
                if (message == null || message.isEmpty()) {
                    Log.e(logTag, "Ignored received push without message content");
                    return;
                }

                //-----------------------------------------------
                // custom actions depending on subtype
                //-----------------------------------------------
                String pushSubtype = null;
                String pushValue = null;
                Address pushAddress = null;
                String promoId = null;
                String pushwooshId = null;

                // Optional JSON payload, e.g. {"action":"...","value":"...","id":"..."}. Each key
                // is read only if present, so a missing key leaves its variable null.
                String payload = intent.getStringExtra("u");
                if (payload != null && !payload.trim().equals("")) {
                    try {
                        JSONObject data = new JSONObject(payload);
                        if (data.has("action"))
                            pushSubtype = data.getString("action");
                        if (data.has("value"))
                            pushValue = data.getString("value");
                        // The address entry is read as a string and then parsed into an Address by
                        // JsonParser.
                        if (data.has("address"))
                            pushAddress = JsonParser.fromJson(data.getString("address").toString(), Address.class);
                        if (data.has("promo_id"))
                            promoId = data.getString("promo_id");
                        // When present, the id is passed on to PushNotifier as pushwooshId.
                        if (data.has("id"))
                            pushwooshId = data.getString("id");
                    } catch (JSONException e) {
                        // On a parse error, fields read before the failure keep their values and
                        // the rest stay null, and the push is still delivered.
                        Log.e(logTag, "Problem parsing pushwoosh extras", e);
                    }
                }
                Log.d(logTag, "action " + pushSubtype);
                Log.d(logTag, "value " + pushValue);
                Log.d(logTag, "address " + pushAddress);
                Log.d(logTag, "promo_id " + promoId);
                Log.d(logTag, "id " + pushwooshId);

                //-----------------------------------------------
                // show local notification
                //-----------------------------------------------
                if (!BaseActivity.isAppResumed()) {
                    Intent intentToOpen = new Intent(context, SplashScreen.class);

                    // These are the extra names LocalyticsPushReceiver adds, so SplashScreen gets
                    // pushes from both sources under one set of keys.
                    intentToOpen.putExtra("cameFromPush", "yes");
                    intentToOpen.putExtra("action", pushSubtype);
                    intentToOpen.putExtra("value", pushValue);
                    intentToOpen.putExtra("pushMessage", message);

                    PushNotifier.showNotification(context, subject, message, pushwooshId, intentToOpen);

                } else {
                    // Notify with a broadcast only (notification not to be shown when app is running)
                    Intent notifyIntent = new Intent("br.com.ifood.action.push_received_broadcast");
                    // In the broadcast, "message" holds the text and "title" holds the header, so
                    // these keys map differently than on the incoming intent.
                    notifyIntent.putExtra("message", message);
                    notifyIntent.putExtra("title", subject);
                    // sendBroadcast is inherited by this class, and receivers must register for
                    // this exact action string.
                    sendBroadcast(notifyIntent);
                }
    }
}
