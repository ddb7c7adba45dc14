// Stand-in for the Google AdWords conversion reporter (shrunk name com.google.a.a.a_2): logs the conversion, sends nothing.
package com.google.a.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class a_2 {

    /**
     * Reports a conversion with its custom parameters.
     */
    public static void a(Context context, String conversionId, Map<String, Object> parameters) {
        Log.d("AdWordsConversion", conversionId + " " + parameters);
    }
}
