// Stand-in for the directions library's travel mode (shrunk name com.e.a.c).
package com.e.a;

public enum c {
    /** Average city driving speed, in meters per second (25 km/h). */
    DRIVING(25000.0 / 3600.0);

    final double metersPerSecond;

    c(double metersPerSecond) {
        this.metersPerSecond = metersPerSecond;
    }
}
