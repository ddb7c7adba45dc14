/*
 * Fills the state picker from a states response. A successful, non-empty list is stored on the
 * activity, sorted, shown and cached. Then the form is either filled from the current location or
 * set back to the cached selection. A null response, a failed code, missing data or an empty list
 * changes nothing.
 */
package br.com.solvovia.ifood.presentation;

import br.com.solvovia.ifood.utils.ActivityCache;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.location.State;
import com.miretec.webservice.request.ResponseHandler;
import com.miretec.webservice.util.JsonParser;

import java.util.Collections;
import java.util.List;

class AddressStatesCallback extends ResponseHandler {
    final AddressAddActivity activity;
    final boolean selectFirst;

    AddressStatesCallback(AddressAddActivity activity, boolean selectFirst) {
        this.activity = activity;
        this.selectFirst = selectFirst;
    }

    @Override
    public void onResponse(JSONResponse response) {
        if (response != null && response.getCode().equals("00") && response.getData() != null) {
            List states = JsonParser.parseList("list", State.class, response.getData());
            if (states != null && !states.isEmpty()) {
                this.activity.states = states;
                if (this.selectFirst) {
                    // This takes the first state in the order the server sent, because sorting
                    // only happens on the next line.
                    this.activity.loadAddressTypes((State) states.get(0));
                }

                // This sorts in place the same list object that was just stored, so the picker and
                // the cache both get the sorted order.
                Collections.sort(this.activity.states, new StateNameComparator(this));
                this.activity.populateStates(this.activity.states);
                // Stores the sorted list as JSON under the states cache key.
                ActivityCache.putCache(JsonParser.toJson(this.activity.states), this.activity.getResources().getString(R.string.cache_states), Boolean.valueOf(true), this.activity);
                // Without an address being edited, fill the form from the current location
                if (LocationBaseActivity.currentLocation != null && this.activity.pendingStateCode == null && this.activity.pendingCity == null) {
                    this.activity.lookupAddressFromLocation(LocationBaseActivity.currentLocation);
                } else {
                    // Reached when there is no current location, or when a state code or city is
                    // still pending.
                    this.activity.restoreCachedSelection();
                }

            }
        }
    }
}
