// Stand-in for the directions library's routing builder (shrunk name com.e.a.i).
package com.e.a;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class i {

    private c travelMode = c.DRIVING;
    private j listener;
    private final List<LatLng> waypoints = new ArrayList<>();

    public i a(c travelMode) {
        this.travelMode = travelMode;
        return this;
    }

    public i a(j listener) {
        this.listener = listener;
        return this;
    }

    public i a(LatLng... points) {
        waypoints.addAll(Arrays.asList(points));
        return this;
    }

    /**
     * The maps API key; the route is computed here, so it is not sent anywhere.
     */
    public i a(String key) {
        return this;
    }

    public Routing a() {
        return new Routing(travelMode, listener, waypoints);
    }
}
