// Stand-in for Crashlytics (shrunk name com.d.a.a_2): logs to android.util.Log, reports nothing.
package com.d.a;

import android.util.Log;

import com.d.a.c.CrashlyticsCore;

/**
 * Crash reporting kit; the last one built is the instance.
 */
public class a_2 {

    private static a_2 instance;

    /**
     * The core, holding the user's identity.
     */
    public final CrashlyticsCore c;

    a_2(CrashlyticsCore core) {
        this.c = core;
        instance = this;
    }

    /**
     * The kit built last, or a kit with an enabled core when none was built.
     */
    public static synchronized a_2 e() {
        if (instance == null) {
            instance = new a_2(new CrashlyticsCore(false));
        }
        return instance;
    }

    /**
     * Logs a message that a crash report would carry.
     */
    public static void a(String message) {
        Log.i("Crashlytics", message);
    }
}
