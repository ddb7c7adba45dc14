/*
 * Handles the asynchronous tag lookup started after push registration. It checks five default
 * tags, collects each missing one with value 1 and sends them in a single call. For four of them
 * it also sets a matching Localytics profile attribute to "S".
 */
package br.com.solvovia.ifood;

import android.util.Log;

import com.pushwoosh.PushManager;
import com.localytics.android.Localytics;

import java.util.HashMap;
import java.util.Map;

class PushTagsListener implements PushManager.GetTagsListener {

    final IfoodApplication app;

    PushTagsListener(IfoodApplication application){
        app=application;
    }

    @Override
    public void onTagsReceived(Map<String, Object> Tags) {
        // A null tag map sends nothing.
        if (Tags != null) {
            //sending missing default tags to the server
            HashMap<String, Object> defaultTag = new HashMap<>();
            if (!Tags.containsKey("restaurant")) {
                defaultTag.put("restaurant", 1);
                Localytics.setProfileAttribute("pushrestaurant", "S");
            }
            if (!Tags.containsKey("status")) {
                defaultTag.put("status", 1);
                Localytics.setProfileAttribute("pushstatus", "S");
            }
            if (!Tags.containsKey("general")) {
                defaultTag.put("general", 1);
                Localytics.setProfileAttribute("pushgeneral", "S");
            }
            if (!Tags.containsKey("offers")) {
                defaultTag.put("offers", 1);
                Localytics.setProfileAttribute("pushoffers", "S");
            }
            if (!Tags.containsKey("evaluate")) {
                // This tag gets no Localytics attribute, unlike the other four.
                defaultTag.put("evaluate", 1);
            }
            // For example, if the server already holds restaurant and status, only general, offers
            // and evaluate are sent.
            if (defaultTag.size() > 0) {
                Log.d(IfoodApplication.TAG, "Sending default tags to server");
                // Uses the static application context with no result callback.
                PushManager.sendTags(IfoodApplication.getContext(), defaultTag, null);
            }
        }
    }


    @Override
    public void onError(Exception e) {
        // Only a fixed message is logged; the exception itself is not.
        Log.e(IfoodApplication.TAG, "Error setting pushwoosh tags");
    }
}
