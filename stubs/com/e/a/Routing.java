// Stand-in for the directions library's routing task (its shrunk name is never written by the code): computes the route from the waypoints instead of asking a server.
package com.e.a;

import android.location.Location;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one route of straight legs through the waypoints and reports it to the listener.
 */
public class Routing extends AsyncTask<Void, Void, ArrayList<e>> {

    private final c travelMode;
    private final j listener;
    private final List<LatLng> waypoints;
    private f failure;

    Routing(c travelMode, j listener, List<LatLng> waypoints) {
        this.travelMode = travelMode;
        this.listener = listener;
        this.waypoints = new ArrayList<>(waypoints);
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.b();
        }
    }

    @Override
    protected ArrayList<e> doInBackground(Void... params) {
        if (waypoints.size() < 2) {
            failure = new f("A route needs at least two waypoints");
            return null;
        }
        double meters = 0;
        float[] legLength = new float[1];
        for (int k = 1; k < waypoints.size(); k++) {
            LatLng from = waypoints.get(k - 1);
            LatLng to = waypoints.get(k);
            Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, legLength);
            meters += legLength[0];
        }
        int seconds = (int) Math.round(meters / travelMode.metersPerSecond);
        ArrayList<e> routes = new ArrayList<>();
        routes.add(new e(waypoints, (int) Math.round(meters), seconds));
        return routes;
    }

    @Override
    protected void onPostExecute(ArrayList<e> routes) {
        if (listener == null) {
            return;
        }
        if (routes == null) {
            listener.a(failure);
        } else {
            listener.a(routes, 0);
        }
    }

    @Override
    protected void onCancelled() {
        if (listener != null) {
            listener.c();
        }
    }
}
