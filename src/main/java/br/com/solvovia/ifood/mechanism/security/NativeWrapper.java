/*
 * Lazily creates one shared holder for an access key and a secret key read from the native
 * "cypher" library. loadNativeLibrary must run before the first getSingleInstance call. If the
 * library isn't linked, or no application context exists at that point, the keys stay null and are
 * never read again, because the instance already exists.
 */
package br.com.solvovia.ifood.mechanism.security;

import android.content.Context;
import android.util.Log;

import br.com.solvovia.ifood.IfoodApplication;

public class NativeWrapper {

    private static final String logTag = NativeWrapper.class.getSimpleName();

    // keys are read from native code once and cached here
    private String accessKey;

    private String secretKey;

    /**
     * Created by a plain lazy null check with no locking.
     */
    private static NativeWrapper instance = null;

    public static NativeWrapper getSingleInstance() {
        Log.d(logTag, "getSingleInstance()");
        if (instance == null) {
            instance = new NativeWrapper();

            // Catching UnsatisfiedLinkError keeps a missing or unloaded native library from
            // crashing the caller; the getters then return null.
            try {
                Context context = IfoodApplication.getContext();
                Log.d(logTag, "getSingleInstance context is valid? " + (context != null));
                if (context != null) {
                    instance.accessKey = instance.getNativeAccessKey();
                    instance.secretKey = instance.getNativeSecretKey();
                }
            } catch (Exception | UnsatisfiedLinkError e) {
                Log.e(logTag, "Error getting native information");
            }
        }
        return instance;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public static void loadNativeLibrary() {
        try {
            // Loads libcypher.so from the app's native libraries; a failure is only logged.
            System.loadLibrary("cypher");
            Log.d(logTag, "library loaded");
        } catch (UnsatisfiedLinkError e) {
            Log.e(logTag, "WARNING: Could not load native library");
        }
    }

    //--------------------------------------
    // Native methods
    //--------------------------------------

    private synchronized native String getNativeAccessKey();

    /**
     * Both native reads are synchronized, so they lock on the same instance.
     */
    private synchronized native String getNativeSecretKey();
}
