/*
 * Reads configuration values from one named preferences file, using a resource default only when
 * the key is absent. Presence is checked through getAll, so a stored value takes precedence over
 * the resource default.
 */
package br.com.solvovia.ifood.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPreferences {

    public static Boolean getConfigBoolean(Context context,
                                            String key,
                                            Integer defaultResId) {
        SharedPreferences preferences = context
                .getSharedPreferences("br.com.solvovia.ifood.configurations",
                        Context.MODE_PRIVATE);
        Boolean value;
        // Values are kept as strings; Boolean.valueOf gives true only for "true" in any letter
        // case, so "yes" or "1" read as false.
        if (preferences.getAll().containsKey(key))
            value = Boolean.valueOf(preferences.getString(key, "false"));
        else if (defaultResId != null)
            value = context.getResources().getBoolean(defaultResId);
        else
            value = false;
        return value;
    }

    public static String getConfigString(Context context, String key,
                                         Integer defaultResId) {
        SharedPreferences preferences = context
                .getSharedPreferences("br.com.solvovia.ifood.configurations",
                        Context.MODE_PRIVATE);
        // Stays null when the key is absent and defaultResId is null.
        String value = null;
        if (preferences.getAll().containsKey(key))
            value = preferences.getString(key, null);
        else if (defaultResId != null)
            value = context.getResources().getString(defaultResId);
        return value;
    }
}
