/*
 * Saves and reads strings in the calling Activity's own private preferences, optionally with the
 * time each was saved. The timestamp lives under the same key plus a resource suffix, which
 * putCache writes and getCacheDate reads back.
 */
package br.com.solvovia.ifood.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.alakarte.movel.R;

public class ActivityCache
{

    public static String getCache(String key, Activity activity){
        SharedPreferences sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, null);
    }

    public static Long getCacheDate(String key, Activity activity){
        SharedPreferences sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE);
        // Gives 0 when no timestamp exists, such as for a value saved with hasDate false.
        return sharedPreferences.getLong(key + activity.getResources().getString(R.string.cache_date), 0);
    }

    public static void putCache(String value, String key, Boolean hasDate, Activity activity){
        SharedPreferences sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(key, value);
        if(hasDate) {
            editor.putLong(key + activity.getResources().getString(R.string.cache_date), System.currentTimeMillis());
        }
        editor.apply();
    }

}
