/*
 * On a successful response, replaces the activity's vote list with the parsed votes and redraws
 * the suggestions. Any other response leaves the earlier votes untouched.
 */
package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.restaurant.RestaurantSuggestionVote;
import com.miretec.webservice.request.ResponseHandler;
import com.miretec.webservice.util.JsonParser;

class SuggestVotesCallback extends ResponseHandler {
    final SuggestRestaurantActivity activity;

    SuggestVotesCallback(SuggestRestaurantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONResponse response) {
        if (response != null && "00".equals(response.getCode())) {
            this.activity.votes = JsonParser.parseList("votes", RestaurantSuggestionVote.class, response.getData());
            this.activity.refreshSuggestionView();
        }

    }
}
