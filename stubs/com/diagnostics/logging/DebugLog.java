// Stand-in for the com.diagnostics logging utility: writes to android.util.Log.
package com.diagnostics.logging;

import android.util.Log;

public final class DebugLog {

    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
