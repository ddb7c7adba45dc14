// Stand-in for the Localytics analytics and push SDK: keeps the session state and logs, sends nothing.
package com.localytics.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Static entry point: sessions, screens, events, profile attributes and push settings.
 */
public final class Localytics {

    private static final String TAG = "Localytics";

    private static boolean loggingEnabled;
    private static boolean pushDisabled = true;
    private static boolean sessionOpen;
    private static PushNotificationOptions pushNotificationOptions;
    private static String pushSenderId;
    private static final Map<String, String> profile = new HashMap<>();

    private Localytics() {
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static void setPushDisabled(boolean disabled) {
        pushDisabled = disabled;
    }

    public static void setPushNotificationOptions(PushNotificationOptions options) {
        pushNotificationOptions = options;
    }

    /**
     * Remembers the sender id; push stays off while it is disabled.
     */
    public static void registerPush(String senderId) {
        // No push token is requested here, unlike Localytics, which registers the device for push
        // messages under this sender id.
        if (!pushDisabled) {
            pushSenderId = senderId;
        }
        log("registerPush " + pushSenderId);
    }

    public static synchronized void openSession() {
        sessionOpen = true;
    }

    static synchronized void closeSession() {
        sessionOpen = false;
    }

    public static void tagScreen(String screen) {
        log("screen " + screen);
    }

    /**
     * Events and screens only reach the log, and only while logging is enabled, unlike Localytics,
     * which stores them for a later upload.
     */
    public static void tagEvent(String event) {
        log("event " + event);
    }

    public static void tagEvent(String event, Map<String, String> attributes) {
        log("event " + event + " " + attributes);
    }

    /**
     * Nothing is uploaded; the session's open state is logged.
     */
    public static void upload() {
        log("upload (session open " + sessionOpen + ")");
    }

    public static void setProfileAttribute(String name, String value) {
        synchronized (profile) {
            profile.put(name, value);
        }
    }

    public static void setCustomerEmail(String email) {
        setProfileAttribute("$email", email);
    }

    public static void setCustomerFirstName(String firstName) {
        setProfileAttribute("$first_name", firstName);
    }

    public static void setCustomerId(String customerId) {
        setProfileAttribute("customer_id", customerId);
    }

    private static void log(String message) {
        if (loggingEnabled) {
            Log.d(TAG, message);
        }
    }
}
