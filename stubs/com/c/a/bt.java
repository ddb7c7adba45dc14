// Stand-in for the AT Internet tracker's set-config callback (shrunk name com.c.a.bt).
package com.c.a;

/**
 * Called once a configuration has been applied to a tracker.
 */
public interface bt {

    void a();
}
