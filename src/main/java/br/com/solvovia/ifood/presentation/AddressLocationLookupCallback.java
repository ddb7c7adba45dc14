/*
 * Handles a reverse lookup of a location. From a successful response it takes the first parsed
 * location. When both state and city are present, it selects that state and loads its cities with
 * the city to pick. The outcome is recorded in the activity's hasLocation flag.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.location.Location;
import com.miretec.webservice.request.ResponseHandler;
import com.miretec.webservice.util.JsonParser;

import java.util.List;

class AddressLocationLookupCallback extends ResponseHandler {
    final AddressAddActivity activity;

    AddressLocationLookupCallback(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONResponse response) {
        // A null response, or any code other than "00", leaves hasLocation as it was.
        if (response != null && response.getCode().equals("00")) {
            List locations = JsonParser.parseList("locations", Location.class, response.getData());
            if (locations != null && !locations.isEmpty()) {
                Location location = (Location) locations.get(0);
                String city = location.getCity();
                String state = location.getState();
                if (state != null && city != null) {
                    this.activity.hasLocation = true;
                    this.activity.selectStateByCode(state);
                    this.activity.fetchCities(city);
                } else {
                    this.activity.hasLocation = false;
                }
            } else {
                // An empty or unparsable location list counts as no location, like a missing city
                // or state.
                this.activity.hasLocation = false;
            }

        }
    }
}
