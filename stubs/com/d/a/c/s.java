// Stand-in for CrashlyticsCore.Builder (shrunk name com.d.a.c.s).
package com.d.a.c;

/**
 * Builds a crash reporting core.
 */
public class s {

    private boolean disabled;

    public s a(boolean disabled) {
        this.disabled = disabled;
        return this;
    }

    public CrashlyticsCore a() {
        return new CrashlyticsCore(disabled);
    }
}
