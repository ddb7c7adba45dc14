// Stand-in for the BCash gateway device fingerprint (shrunk name br.com.a.a.a_2): a JSON of the device's own data, sent nowhere.
package br.com.a.a;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.TimeZone;

public class a_2 {

    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    /**
     * The fingerprint: device, system, locale, time zone and screen size.
     */
    public String a() throws JSONException {
        JSONObject fingerprint = new JSONObject();
        fingerprint.put("manufacturer", Build.MANUFACTURER);
        fingerprint.put("model", Build.MODEL);
        fingerprint.put("os", "Android " + Build.VERSION.RELEASE);
        fingerprint.put("sdk", Build.VERSION.SDK_INT);
        fingerprint.put("locale", Locale.getDefault().toString());
        fingerprint.put("timezone", TimeZone.getDefault().getID());
        fingerprint.put("package", context.getPackageName());
        fingerprint.put("screen", context.getResources().getDisplayMetrics().widthPixels + "x"
                + context.getResources().getDisplayMetrics().heightPixels);
        return fingerprint.toString();
    }
}
