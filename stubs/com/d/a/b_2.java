// Stand-in for Crashlytics.Builder (shrunk name com.d.a.b_2).
package com.d.a;

import com.d.a.c.CrashlyticsCore;

/**
 * Builds the crash reporting kit around a core.
 */
public class b_2 {

    private CrashlyticsCore core;

    public b_2 a(CrashlyticsCore core) {
        this.core = core;
        return this;
    }

    public a_2 a() {
        return new a_2(core != null ? core : new CrashlyticsCore(false));
    }
}
