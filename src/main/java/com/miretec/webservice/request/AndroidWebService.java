/*
 * Adapts the endpoint layer to Android. The constructor uses the Context, the build info and the
 * package manager to set device and app identity plus two headers. Session token, login tokens,
 * language and country live in one private SharedPreferences file that the getters and setters
 * share. Each request is built as an AsyncRequest.
 */
package com.miretec.webservice.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.miretec.webservice.http.HttpMethod;

import java.util.Locale;
import java.util.Map;

public abstract class AndroidWebService extends WebServiceEndpoints {

    Context context;

    public AndroidWebService(Context context) {

        // Must be assigned before the header calls below, because getDisplayLanguage and
        // getCountry read preferences through this context.
        this.context = context;

        setOsName("Android");
        setChannel("M");
        setDeviceType("ANDROID");
        setOsVersion(Build.VERSION.RELEASE);
        addHeader("Accept-Language", getDisplayLanguage());
        // getCountry returns null when no country has been stored, so this header value can be
        // null.
        addHeader("Country", getCountry());

        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            setAppName(context.getApplicationInfo().loadLabel(pm).toString());
            setPackageName(pi.packageName);
            setVersionName(pi.versionName);
            // The int version code becomes text, for example 42 becomes "42".
            setVersionCode(String.valueOf(pi.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return context;
    }

    @Override
    public BaseRequest createRequest(WebServiceBase webService, HttpMethod requestMethod,
            String url, Map<String, Object> parameters) {
        // Every endpoint method passes through this factory, so all of its requests are
        // AsyncRequest instances.
        return new AsyncRequest(webService, requestMethod, url, parameters);
    }

    @Override
    public void saveSessionToken(String sessionToken) {
        SharedPreferences.Editor e = context.getSharedPreferences("preferences_ifood_ws",
                Context.MODE_PRIVATE).edit();
        e.putString("preference_session_token", sessionToken);
        // commit writes synchronously, so a getSessionToken call right after it sees the new
        // value.
        e.commit();
    }

    @Override
    public String getSessionToken() {
        SharedPreferences preferences =
                context.getSharedPreferences("preferences_ifood_ws", Context.MODE_PRIVATE);

        String sessionToken = preferences.getString("preference_session_token", null);

        // empty and "null" strings are treated as no token
        if (sessionToken == null || sessionToken.equals("") || sessionToken.equals("null")) {
            sessionToken = null;
        }

        return sessionToken;
    }

    @Override
    public void saveLoginToken(String loginToken) {
        SharedPreferences.Editor e = context.getSharedPreferences("preferences_ifood_ws",
                Context.MODE_PRIVATE).edit();
        e.putString("preference_login_token", loginToken);
        e.commit();
    }

    @Override
    public String getLoginToken() {
        SharedPreferences preferences =
                context.getSharedPreferences("preferences_ifood_ws", Context.MODE_PRIVATE);

        // Unlike getSessionToken, this does not turn an empty or "null" string into null.
        return preferences.getString("preference_login_token", null);
    }

    @Override
    public String getLoginExternalToken() {
        SharedPreferences preferences =
                context.getSharedPreferences("preferences_ifood_ws", Context.MODE_PRIVATE);

        return preferences.getString("preference_login_external_token", null);
    }

    private String getDisplayLanguage() {
        SharedPreferences preferences =
                context.getSharedPreferences("preferences_ifood_ws", Context.MODE_PRIVATE);

        // With no stored preference, the default Locale text is used, for example "pt_BR".
        return preferences.getString("preference_display_language",
                Locale.getDefault().toString());
    }

    /**
     * This only stores the value. The Accept-Language header was read once in the constructor, so
     * the new value applies to instances built later.
     */
    public void setDisplayLanguage(String displayLanguage) {

        SharedPreferences.Editor e = context.getSharedPreferences("preferences_ifood_ws",
                Context.MODE_PRIVATE).edit();
        e.putString("preference_display_language", displayLanguage);
        e.commit();
    }

    public String getCountry() {
        SharedPreferences preferences =
                context.getSharedPreferences("preferences_ifood_ws", Context.MODE_PRIVATE);
        // Returns null when no country has been saved.
        return preferences.getString("preference_country", null);
    }
}
