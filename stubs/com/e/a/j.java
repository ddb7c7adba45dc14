// Stand-in for the directions library's routing listener (shrunk name com.e.a.j).
package com.e.a;

import java.util.ArrayList;

public interface j {

    /** Routing failed. */
    void a(f failure);

    /** Routing started. */
    void b();

    /** Routing succeeded; the shortest route's index is given. */
    void a(ArrayList<e> routes, int shortestRouteIndex);

    /** Routing was cancelled. */
    void c();
}
