/*
 * Shows a recording-vote dialog while a vote request runs, closes it on a response and reports
 * errors with the failed request. It reaches the activity through the click listener that started
 * the vote.
 */
package br.com.solvovia.ifood.presentation;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class SuggestVoteCallback extends RequestCallback {
    final SuggestVoteClickListener vote;
    final BaseRequest request;

    SuggestVoteCallback(SuggestVoteClickListener vote, BaseRequest request) {
        this.vote = vote;
        this.request = request;
    }

    @Override
    public void onProgress(String... messages) {
    }

    @Override
    public void onStart() {
        this.vote.activity.showLoadingDialog(this.vote.activity.getString(R.string.suggest_restaurant_recording_vote));
    }

    @Override
    public void onResponse(JSONResponse response) {
        this.vote.activity.dismissLoading();
    }

    @Override
    public void onError(String title, String message) {
        this.vote.activity.showErrorDialog(title, message, this.request);
    }
}
