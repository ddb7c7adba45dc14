// Stand-in for CrashlyticsCore (its shrunk name is never written by the code): keeps the user's identity, reports nothing.
package com.d.a.c;

/**
 * Crash reporting core.
 */
public class CrashlyticsCore {

    final boolean disabled;
    String userEmail;
    String userName;

    public CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Sets the user name.
     */
    public void b(String name) {
        this.userName = name;
    }

    /**
     * Sets the user email.
     */
    public void c(String email) {
        this.userEmail = email;
    }
}
