package br.com.solvovia.ifood.presentation;

import android.util.Log;
import android.widget.Toast;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.location.Location;
import com.miretec.webservice.request.RequestCallback;
import com.miretec.webservice.util.JsonParser;

import java.util.List;

/**
 * Addresses near the GPS fix of the private-label home: the first location becomes the address
 * whose restaurant is loaded; without any, the user is asked for an address.
 */
class LocationSearchCallback extends RequestCallback {
    final MainPrivateLabelActivity activity;

    LocationSearchCallback(MainPrivateLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(String... values) {
    }

    @Override
    public void onResponse(JSONResponse response) {
        List<Location> locations = null;
        if (response != null && "00".equals(response.getCode()) && response.getData() != null) {
            locations = JsonParser.parseList("locations", Location.class, response.getData());
        }
        if (locations != null && !locations.isEmpty()) {
            Location location = locations.get(0);
            // Only the location is kept; its nested address is cleared.
            location.setAddress(null);
            Address address = new Address();
            address.setLocation(location);
            this.activity.onAddressSelected(address);
        } else {
            Toast.makeText(this.activity, R.string.address_dialog_noaddress_found_message, Toast.LENGTH_SHORT).show();
            this.activity.showAddressSelection();
        }
    }

    @Override
    public void onError(String title, String message) {
        Log.e(MainPrivateLabelActivity.TAG, "location search failed: " + message);
    }
}
