// Stand-in for Google Analytics v4's Tracker: merges its own fields into each hit and logs it, sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final Map<String, String> fields = new HashMap<>();
    private boolean autoActivityTracking;
    private boolean exceptionReporting;

    Tracker(String trackingId) {
        fields.put("&tid", trackingId);
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public void enableExceptionReporting(boolean enabled) {
        exceptionReporting = enabled;
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    /**
     * Sets a field that every later hit carries; a null value removes it.
     */
    public void set(String key, String value) {
        synchronized (fields) {
            if (value == null) {
                fields.remove(key);
            } else {
                fields.put(key, value);
            }
        }
    }

    public void send(Map<String, String> hit) {
        Map<String, String> merged;
        synchronized (fields) {
            merged = new HashMap<>(fields);
        }
        merged.putAll(hit);
        Log.d("GoogleAnalytics", merged.toString());
    }
}
