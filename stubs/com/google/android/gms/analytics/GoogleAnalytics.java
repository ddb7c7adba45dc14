// Stand-in for Google Analytics v4 (its implementation is not served): trackers log their hits, send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private int localDispatchPeriod;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int seconds) {
        localDispatchPeriod = seconds;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
