/*
 * Receives the location found after a permission request; the location may be null.
 */
package br.com.solvovia.ifood.presentation;

import android.location.Location;

public interface LocationResultCallback {

    void onLocationResolved(Location currentLocation);
}
