/*
 * Runs on a background thread to turn the location service's response into the chosen location. On
 * code "00" it takes the parsed location and saves it inside a new Address. It then shows the
 * searching state on the UI thread and asks for restaurants for that location id. A missing or
 * empty list shows the no-address and selection screens instead, and any other code does nothing
 * here.
 */
package br.com.solvovia.ifood.presentation;

import android.util.Log;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.location.Location;
import com.miretec.webservice.util.JsonParser;

import java.util.List;

class GpsLocationParser implements Runnable {

    final GpsLocationResponseHandler parent;
    final JSONResponse response;

    GpsLocationParser(final GpsLocationResponseHandler parent, final JSONResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.getCode().equals("00")) {
            final List<Location> locations = JsonParser.parseList("locations", Location.class, response.getData());
            if (locations != null && !locations.isEmpty()) {
                Log.e(MainActivity.TAG, "requestLocationByGPS: received valid location");
                // When several locations come back, only the first one is used.
                final Location location = locations.get(0);
                final Address address = new Address();
                // Only the location is kept; its nested address is cleared
                location.setAddress(null);
                address.setLocation(location);
                parent.activity.saveAddress(address, false);
                parent.activity.runOnUiThread(new ShowLocationRunnable(this));
                parent.activity.retrieveRestaurantList(location.getLocationId());
            } else {
                parent.activity.runOnUiThread(new InvalidLocationRunnable(this));
            }
        }
    }
}
