// Stand-in for the AT Internet tracker's application base class (shrunk name com.c.a.a_2): no network, no real analytics.
package com.c.a;

import android.app.Application;

/**
 * Application that owns the default tracker.
 */
public class a_2 extends Application {

    private cr defaultTracker;

    /**
     * The default tracker, created on first use.
     */
    public synchronized cr l() {
        if (defaultTracker == null) {
            defaultTracker = new cr();
        }
        return defaultTracker;
    }
}
