/*
 * Shows a searching-votes progress dialog while a suggestion search request runs and closes it
 * when a response arrives. An error opens the error dialog with the failed request. Progress
 * messages are ignored.
 */
package br.com.solvovia.ifood.presentation;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

class SuggestSearchCallback extends RequestCallback {
    final SuggestRestaurantActivity activity;
    final BaseRequest request;

    SuggestSearchCallback(SuggestRestaurantActivity activity, BaseRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onProgress(String... messages) {
    }

    @Override
    public void onStart() {
        this.activity.showLoadingDialog(this.activity.getString(R.string.suggest_restaurant_searching_votes));
    }

    @Override
    public void onResponse(JSONResponse response) {
        this.activity.dismissLoading();
    }

    @Override
    public void onError(String title, String message) {
        this.activity.showErrorDialog(title, message, this.request);
    }
}
