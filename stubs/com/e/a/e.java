// Stand-in for the directions library's route (shrunk name com.e.a.e): straight legs between the waypoints.
package com.e.a;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;

/**
 * A route: its points, its length in meters and its duration in seconds.
 */
public class e {

    private final List<LatLng> points;
    private final int distanceValue;
    private final int durationValue;

    e(List<LatLng> points, int distanceValue, int durationValue) {
        this.points = Collections.unmodifiableList(points);
        this.distanceValue = distanceValue;
        this.durationValue = durationValue;
    }

    /**
     * The duration as text, e.g. "1 min", "12 mins", "1 hour 5 mins", "2 days 3 hours".
     */
    public String a() {
        int minutes = Math.max(1, (int) Math.round(durationValue / 60.0));
        int days = minutes / (24 * 60);
        int hours = minutes / 60 % 24;
        int mins = minutes % 60;
        if (days > 0) {
            return unit(days, "day") + (hours > 0 ? " " + unit(hours, "hour") : "");
        }
        if (hours > 0) {
            return unit(hours, "hour") + (mins > 0 ? " " + unit(mins, "min") : "");
        }
        return unit(mins, "min");
    }

    private static String unit(int count, String name) {
        return count + " " + name + (count == 1 ? "" : "s");
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getDistanceValue() {
        return distanceValue;
    }

    public int getDurationValue() {
        return durationValue;
    }
}
