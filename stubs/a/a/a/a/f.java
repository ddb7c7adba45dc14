// Stand-in for Fabric (shrunk name a.a.a.a.f): starts the given kits locally, no network.
package a.a.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Kit starter.
 */
public class f {

    /**
     * Starts each kit with the application context.
     */
    public static void a(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.d("Fabric", "kit started: " + kit.getClass().getName());
        }
    }
}
