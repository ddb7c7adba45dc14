// Stand-in for Answers (shrunk name com.d.a.a.b): logs each event, sends nothing.
package com.d.a.a;

import android.util.Log;

/**
 * Event logger.
 */
public class b {

    private static final b INSTANCE = new b();

    public static b c() {
        return INSTANCE;
    }

    /**
     * Logs an event (purchase, add to cart, start checkout, content view or search).
     */
    public void a(AnswersEvent event) {
        Log.d("Answers", event.toString());
    }
}
