/*
 * On a successful vote response, confirms with a long toast and updates the row in place. The
 * count shows the suggestion's stored count plus one, the voted icon appears and the vote button
 * is removed.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;
import android.widget.Toast;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class SuggestVoteResponseCallback extends ResponseHandler {
    final SuggestVoteClickListener vote;

    SuggestVoteResponseCallback(SuggestVoteClickListener vote) {
        this.vote = vote;
    }

    @Override
    public void onResponse(JSONResponse response) {
        if (response != null && "00".equals(response.getCode())) {
            Toast.makeText(this.vote.activity, R.string.suggest_restaurant_vote_success, Toast.LENGTH_LONG).show();
            // Example: a stored count of 7 shows 8. The suggestion object itself keeps 7.
            this.vote.holder.voteCountView.setText(String.valueOf(this.vote.suggestion.getVoteCount() + 1));
            this.vote.holder.votedIcon.setVisibility(View.VISIBLE);
            this.vote.holder.voteButton.setVisibility(View.GONE);
        }

    }
}
