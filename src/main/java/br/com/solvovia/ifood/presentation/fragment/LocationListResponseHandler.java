/*
 * Turns the reply to a location search into a list of addresses for the fragment to show. Only a
 * response code of "00" is parsed. A missing or empty "locations" list shows the no-address
 * message. Otherwise each Location is wrapped in a new Address and the whole list goes to
 * showAddressList.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.util.Log;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.presentation.RestaurantDetailsActivity;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.location.Location;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.request.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

class LocationListResponseHandler extends ResponseHandler {
    final RestaurantMenuFragment fragment;

    LocationListResponseHandler(RestaurantMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONResponse response) {
        Log.e(RestaurantMenuFragment.TAG, "requestLocationListByGPS: onResponse");
        if (response.getCode().equals("00")) {
            // parseList may give null, so null and empty are treated alike and both track a count
            // of 0.
            List<Location> locations = JsonParser.parseList("locations", Location.class, response.getData());
            if (locations == null || locations.isEmpty()) {
                TrackingManager.trackGpsSearch(0L);
                this.fragment.showNoAddressFound();
            } else {
                TrackingManager.trackGpsSearch(locations.size());
                Log.e(RestaurantMenuFragment.TAG, "requestLocationListByGPS: received valid list");
                // Three locations, for example, track 3 for the GPS search and 3 as the confirm
                // count, and produce three Address objects in the same order.
                TrackingManager.trackLocalizeConfirm("results", locations.size());
                List<Address> addressList = new ArrayList();
                for (Location location : locations) {
                    Address address = new Address();
                    address.setLocation(location);
                    addressList.add(address);
                }
                this.fragment.showAddressList(addressList);
            }
        }
        // Location updates are stopped for every response code, ending the updates started in
        // onUseMyLocation.
        if (this.fragment.isAdded() && this.fragment.getActivity() != null && (this.fragment.getActivity() instanceof RestaurantDetailsActivity)) {
            ((RestaurantDetailsActivity) this.fragment.getActivity()).stopLocationUpdates();
        }
    }
}
