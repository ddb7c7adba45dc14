// Stand-in for the PayPal risk component (shrunk name com.h.a.a.a.f): makes a pairing id locally, collects and sends nothing.
package com.h.a.a.a;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

/**
 * Risk component singleton; each init starts a new pairing id.
 */
public class f {

    private static final f INSTANCE = new f();

    private String pairingId;

    public static f a() {
        return INSTANCE;
    }

    /**
     * Initializes the component for an app and version, with extra parameters.
     */
    public synchronized void a(Context context, String applicationGuid, k sourceApp, String appVersion, Map parameters) {
        pairingId = UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The pairing id of the last init (one is made when there was none).
     */
    public synchronized String h() {
        if (pairingId == null) {
            pairingId = UUID.randomUUID().toString().replace("-", "");
        }
        return pairingId;
    }
}
