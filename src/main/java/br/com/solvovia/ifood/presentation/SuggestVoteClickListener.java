/*
 * Handles a tap on the vote control of one suggestion row. For a logged-in user it builds a vote
 * from the suggestion id and the user's email and sends it as a request. That request has one
 * callback for progress and one for the result. Anyone not logged in gets a short, centred toast
 * with the user-required message, and no request is made.
 */
package br.com.solvovia.ifood.presentation;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alakarte.movel.R;
import com.miretec.webservice.model.restaurant.RestaurantSuggestion;
import com.miretec.webservice.model.restaurant.RestaurantSuggestionVote;
import com.miretec.webservice.request.BaseRequest;

class SuggestVoteClickListener implements View.OnClickListener {
    final SuggestRestaurantActivity activity;
    final RestaurantSuggestion suggestion;
    final SuggestViewHolder holder;

    SuggestVoteClickListener(SuggestRestaurantActivity activity, RestaurantSuggestion suggestion, SuggestViewHolder holder) {
        this.activity = activity;
        this.suggestion = suggestion;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Only a logged-in user can vote
        if (this.activity.getAddressManager().isLoggedIn()) {
            RestaurantSuggestionVote vote = new RestaurantSuggestionVote(this.suggestion.getId(), this.activity.getAddressManager().getUser().getEmail());
            BaseRequest request = this.activity.getAddressManager().createVoteRequest(vote);
            // Both listeners are attached before start, so every callback of the request reaches
            // them.
            request.setListener(new SuggestVoteCallback(this, request));
            request.setResponseListener(new SuggestVoteResponseCallback(this));
            // The holder given to this listener is the one the result callback later updates, so
            // it must belong to the same row as the suggestion.
            request.start();
        } else {
            Toast toast = Toast.makeText(view.getContext(), R.string.suggest_restaurant_error_user_required, Toast.LENGTH_SHORT);
            // The message appears in the middle of the screen.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }
}
