// Stand-in for the AT Internet tracker (shrunk name com.c.a.cr): keeps its configuration and logs hits, sends nothing.
package com.c.a;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracker with a configuration map, a screen sender and a TV tracking part.
 */
public class cr {

    private static final String TAG = "ATTracker";

    private final Map<String, Object> config = new HashMap<>();

    /**
     * Merges (override false) or replaces (override true) the configuration, then calls the
     * callback.
     */
    public void a(HashMap<String, Object> newConfig, boolean override, bt callback) {
        synchronized (config) {
            if (override) {
                config.clear();
            }
            config.putAll(newConfig);
        }
        if (callback != null) {
            callback.a();
        }
    }

    /**
     * Screen hits.
     */
    public Screens i() {
        return new Screens();
    }

    /**
     * TV campaign tracking.
     */
    public TvTracking l() {
        return new TvTracking();
    }

    private Object site() {
        synchronized (config) {
            return config.get("site");
        }
    }

    public class Screens {

        public Screen a(String name) {
            return new Screen(name);
        }
    }

    public class Screen {

        private final String name;

        Screen(String name) {
            this.name = name;
        }

        /**
         * Sends the screen view (logged only).
         */
        public void b() {
            Log.d(TAG, "screen view " + name + " site " + site());
        }
    }

    public class TvTracking {

        /**
         * Sets the campaign and the visit duration in minutes (logged only).
         */
        public void a(String campaign, int visitDuration) {
            Log.d(TAG, "tv tracking " + campaign + " duration " + visitDuration + " site " + site());
        }
    }
}
