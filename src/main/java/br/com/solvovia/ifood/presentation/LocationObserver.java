/*
 * Callback told of each new device location by LocationBaseActivity.
 */
package br.com.solvovia.ifood.presentation;

import android.location.Location;

public interface LocationObserver {

    void onLocationReceived(Location location);
}
