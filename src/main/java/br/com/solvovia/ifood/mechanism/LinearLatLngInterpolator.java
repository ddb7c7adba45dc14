/*
 * Blends latitude and longitude separately by fraction: 0 gives from, 1 gives to, and 0.5 gives
 * the midpoint of each coordinate.
 */
package br.com.solvovia.ifood.mechanism;

import com.google.android.gms.maps.model.LatLng;

/**
 * Straight-line interpolation between two map positions.
 */
public class LinearLatLngInterpolator {

    public LatLng interpolate(float fraction, LatLng from, LatLng to) {
        double lat = (to.latitude - from.latitude) * fraction + from.latitude;
        double lng = (to.longitude - from.longitude) * fraction + from.longitude;
        return new LatLng(lat, lng);
    }
}
